package com.welrilia.suncoast_wholesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvovan.Torvovan;
import com.torvovan.TorvovanExceptionHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The telemetry library (com.torvovan) as a caller would use it: activate with the app's key, add
 * report extras, send events and feedback, report crashes. The stand-in sink keeps each dispatch.
 */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest extends AppTestSupport {
    private Context context;
    private Thread.UncaughtExceptionHandler original;
    /** Stands in for the handler that was there before (on a device, the one that ends the process). */
    private final List<Throwable> handedOn = new ArrayList<>();

    @Before
    public void deviceAndPriorHandler() {
        context = RuntimeEnvironment.getApplication();
        // The device's networks with the type names Android gives them (Robolectric's have none)
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", true));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        original = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    /** The sink's n-th dispatch (from 0), once it has arrived. */
    private JSONObject dispatch(int n) throws Exception {
        waitFor("dispatch " + (n + 1) + " at the sink", () -> backend.telemetry().size() > n);
        return new JSONObject(backend.telemetry().get(n));
    }

    private static void crash(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        }, "worker");
        thread.start();
        thread.join();
    }

    @Test
    public void activateTakesOnlyAnEightCharacterKey() throws Exception {
        Thread.UncaughtExceptionHandler prior = Thread.getDefaultUncaughtExceptionHandler();
        Torvovan.activate(context, "KEY1234");
        assertTrue(ShadowLog.getLogsForTag("TorvoVan").get(0).msg.contains("invalid app id"));
        assertSame("a wrong-length key installs no crash handler", prior, Thread.getDefaultUncaughtExceptionHandler());

        Torvovan.activate(context, "KEY12345");
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof TorvovanExceptionHandler);
        Torvovan.sendLEvent("app_open", 1);
        JSONObject log = dispatch(0).getJSONObject("log");
        assertEquals("KEY12345", dispatch(0).getString("appid"));
        assertEquals("KEY12345", log.getString("apptoken"));
        assertEquals("com.welrilia.suncoast_wholesale", log.getString("app_package"));
    }

    @Test
    public void reportExtrasGoWithACrash() throws Exception {
        Torvovan.activate(context, "KEY12345");
        // Extras added after activation still reach the handler
        Torvovan.addReportExtra("route", "R12");
        Torvovan.addReportExtra("tablet", true);
        Torvovan.addReportExtra("cart_lines", 3);
        Torvovan.addReportExtra("", "ignored");
        Torvovan.addReportExtra("empty", (String) null);
        crash("cart total went negative");

        JSONObject meta = new JSONObject(dispatch(0).getJSONObject("log").getString("metaData"));
        assertEquals("R12", meta.get("route"));
        assertEquals("true", meta.get("tablet"));
        assertEquals(3, meta.get("cart_lines"));
        assertFalse(meta.has(""));
        assertFalse(meta.has("empty"));
    }

    @Test
    public void sendEvent() throws Exception {
        Torvovan.activate(context, "KEY12345");
        Torvovan.sendLEvent("order_placed", new JSONObject().put("lines", 2));

        JSONObject sent = dispatch(0);
        assertEquals("sendDispatch", sent.getString("method"));
        assertEquals("2", sent.getString("eventmode"));
        JSONObject log = sent.getJSONObject("log");
        assertEquals("order_placed", log.getString("event_key"));
        assertEquals("{\"lines\":2}", log.getString("event_value"));
        assertEquals(1, log.getInt("device_wifi"));
        assertEquals(0, log.getInt("device_data"));
    }

    @Test
    public void sendFeedbackForm() throws Exception {
        Torvovan.activate(context, "KEY12345");
        Torvovan.dispatchFeedbackForm(new JSONObject().put("rating", 4).put("comment", "Fast delivery"));

        JSONObject sent = dispatch(0);
        assertEquals("3", sent.getString("eventmode"));
        JSONObject form = new JSONObject(sent.getJSONObject("log").getString("feedback_payload"));
        assertEquals(4, form.getInt("rating"));
        assertEquals("Fast delivery", form.getString("comment"));
    }

    @Test
    public void crashIsReportedThenHandedOn() throws Exception {
        Torvovan.activate(context, "KEY12345");
        crash("cart total went negative");

        JSONObject sent = dispatch(0);
        assertEquals("1", sent.getString("eventmode"));
        assertTrue(sent.getJSONObject("log").getString("error_dmp")
                .contains("IllegalStateException: cart total went negative"));
        waitFor("the prior handler", () -> !handedOn.isEmpty());
        assertEquals("cart total went negative", handedOn.get(0).getMessage());
    }

    @Test
    public void unreachableSinkKeepsDispatchForNextActivate() throws Exception {
        Torvovan.activate(context, "KEY12345");
        SharedPreferences cache = context.getSharedPreferences("TORVOVAN_DISPATCH_CACHE", 0);
        System.setProperty("telemetry.url", "http://sink.invalid/dispatch.php");
        // An event is dropped; a feedback form is kept
        Torvovan.sendLEvent("app_open", 1);
        Torvovan.dispatchFeedbackForm(new JSONObject().put("comment", "Kept while offline"));
        waitFor("the kept dispatch", () -> !cache.getString("DSPT_CACHE", "").isEmpty());
        String kept = cache.getString("DSPT_CACHE", "");
        assertTrue(kept.contains("Kept while offline"));
        assertFalse(kept.contains("app_open"));

        System.setProperty("telemetry.url", backend.url() + "/dispatch.php");
        Torvovan.activate(context, "KEY12345");
        JSONObject flushed = dispatch(0);
        assertEquals("3", flushed.getString("eventmode"));
        assertTrue(flushed.getJSONObject("log").getString("feedback_payload").contains("Kept while offline"));
        waitFor("the cache emptied", () -> cache.getString("DSPT_CACHE", "").isEmpty());
        assertEquals(1, backend.telemetry().size());
    }
}
