package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.location.LocationResult;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.welrilia.suncoast_wholesale.activities.HomeActivity;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.fcm.MyFirebaseMessagingService;
import com.welrilia.suncoast_wholesale.location.LocationUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest extends AppTestSupport {

    @Test
    public void pushTokenGoesWithLoginAndMessageOpensBooking() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        logIn("cafe@example.com");
        assertEquals("fcm-token-1", backend.store().userByEmail("cafe@example.com").get("DeviceToken").getAsString());

        // As Firebase hands in a data message
        Bundle data = new Bundle();
        data.putString("from", "sender-1");
        data.putString("message", "reminder : {\"bookingId\":\"B-42\"}");
        service.onMessageReceived(new RemoteMessage(data));

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("B-42", opened.getStringExtra("bookingId"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle().toString());

        // The tap
        notification.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("B-42", tapped.getStringExtra("bookingId"));
        Activity main = start(MainActivity.class, tapped);
        assertTrue(main instanceof MainActivity);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void repLocationReachesTheBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity home = logIn("rep@example.com");
        assertTrue(home instanceof HomeActivity);
        // HomeActivity starts the location helper for itself; Play services' client stops there
        Object locationUtil = field(home, "mLocationUtilClass");
        assertSame(home, field(locationUtil, "mContext"));

        // As Play services hands a fix to the service LocationUtilClass registers (the same
        // PendingIntent: request code 0, LocationUpdateService)
        Location fix = new Location("fused");
        fix.setLatitude(-27.5);
        fix.setLongitude(153.0);
        PendingIntent updates = PendingIntent.getService(home, 0, new Intent(home, LocationUpdateService.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Intent fillIn = new Intent();
        fillIn.putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT", LocationResult.create(Collections.singletonList(fix)));
        updates.send(home, 0, fillIn);
        Intent delivered = shadowOf(app).getNextStartedService();
        Robolectric.buildService(LocationUpdateService.class, delivered).create().startCommand(0, 1);

        waitFor("the rep's location at the backend", () -> backend.store().list("repLocations").size() > 0);
        JsonObject saved = backend.store().list("repLocations").get(0).getAsJsonObject();
        assertEquals(-27.5, saved.get("Latitude").getAsDouble(), 0);
        assertEquals(153.0, saved.get("Longitude").getAsDouble(), 0);
        assertEquals(backend.store().userByEmail("rep@example.com").get("UserID").getAsInt(), saved.get("UserID").getAsInt());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void noLocationWithoutTheFeature() throws Exception {
        backend.store().mainFeatures().addProperty("CaptureSalesRepLocation", false);
        Activity home = logIn("rep@example.com");
        assertTrue(home instanceof HomeActivity);
        assertNull(field(home, "mLocationUtilClass"));
    }

    /** A field the app keeps to itself; the host it would show up in (Play services) isn't here. */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
