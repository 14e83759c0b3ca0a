/*
 * Firebase Cloud Messaging service that saves each new registration token and turns each incoming
 * data message into a notification. onNewToken writes the token to two preference stores:
 * getStoredToken reads one of them back, and sendNotification reads the other. onMessageReceived
 * flattens the data map to text, strips a fixed prefix and passes the rest to sendNotification.
 * sendNotification reads a bookingId from that text as JSON and starts MainActivity with it. It
 * also posts a notification whose tap opens MainActivity with the same extras.
 */
package com.welrilia.suncoast_wholesale.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.welrilia.suncoast_wholesale.R;
import com.welrilia.suncoast_wholesale.activities.MainActivity;
import com.welrilia.suncoast_wholesale.utils.PreferenceHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";


    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.e("newToken", token);

        Log.e("new Message instance", token);

        // The token goes to the "_" preferences file under "fcm_token", the same place getStoredToken
        // reads from, and to DEVICE_TOKEN, which the login sends.
        SharedPreferences prefs = getSharedPreferences("_", MODE_PRIVATE);
        prefs.edit().putString("fcm_token", token).apply();
        PreferenceHandler.writeString(this, PreferenceHandler.DEVICE_TOKEN, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());


        Log.d(TAG, "Notification Message Body: " + remoteMessage.getData());
        // Map.toString gives text such as {message=reminder : ...}. Removing that exact prefix
        // leaves the message value followed by the map's closing brace. Text that does not contain
        // the prefix passes through unchanged, both to the JSON parse and to the notification
        // text.
        sendNotification(remoteMessage.getData().toString().replace("{message=reminder : ", ""));

    }

    /**
     * Create and show a simple notification containing the received FCM message.
     */
    private void sendNotification(String data) {
        // Stays null when the payload is not valid JSON or has no bookingId key.
        String bookingId=null;
        try {
            JSONObject jsonObject=new JSONObject(data);
            bookingId=jsonObject.getString("bookingId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reads DEVICE_TOKEN from PreferenceHandler, which onNewToken also writes.
        final String reg_Token = PreferenceHandler.readString(this,
                PreferenceHandler.DEVICE_TOKEN, "");
        Log.i(TAG, "FCM Registration Token: " + reg_Token);

        Intent intent = new Intent(this, MainActivity.class);

        Bundle extras = new Bundle();
        extras.putString("bookingId", bookingId);
        intent.putExtras(extras);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // MainActivity is started right away, before the notification is posted, so it opens with
        // the bookingId extra without any tap. FLAG_ACTIVITY_NEW_TASK is needed to start an
        // activity from a service context.
        startActivity(intent);
        // This flag is added after startActivity has run, so CLEAR_TOP applies only to the
        // PendingIntent built below.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 means each message reuses one slot, with its extras replaced by the newest
        // message; FLAG_ONE_SHOT means the intent can be fired only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 , intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String channelId = "booking_notifications";
        // Notification channels exist only from Android O, so the channel is created before notify
        // is called. Creating it again with the same id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel(channelId,
                            getResources().getString(R.string.app_name),
                            NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Tapping the notification fires the pending MainActivity intent, and setAutoCancel
        // removes the notification. The text shown is the stripped payload itself.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_app_icon)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(data)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id of 0 makes each new message replace the notification already shown instead of
        // stacking beside it.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Returns the token that onNewToken saved under fcm_token, or the text "empty" if none has
     * been saved yet.
     */
    static public  String getStoredToken(Context context){
        SharedPreferences prefs = context.getSharedPreferences("_", MODE_PRIVATE);
        return prefs.getString("fcm_token", "empty") ;
    }
}
