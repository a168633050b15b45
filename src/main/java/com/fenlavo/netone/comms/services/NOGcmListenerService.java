/*
 * Receives GCM push messages, unwraps their nested JSON payload into a PushNotificationRes and
 * routes it by application state. When the app is in the foreground and has a current activity,
 * the payload goes to NOActivity's in-app display. Otherwise a system notification is posted, and
 * tapping it opens NOActivity with the payload serialized as an intent extra. A time-based id
 * serves both as the notification id and as the PendingIntent request code, so each posted
 * notification keeps its own intent.
 */
package com.fenlavo.netone.comms.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.fenlavo.emoba.utils.EML;
import com.fenlavo.netone.R;
import com.fenlavo.netone.activities.NOActivity;
import com.fenlavo.netone.comms.NOAppState;
import com.fenlavo.netone.models.response.PushNotificationRes;
import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Date;

public class NOGcmListenerService extends GcmListenerService {

    private final static String TAG = NOGcmListenerService.class.getSimpleName();

    @Override
    public void onMessageReceived(String from, Bundle data) {

        // The message body arrives as a JSON string stored under the bundle's "default" key.
        String message = data.getString("default");

        // Push Notification Payload JSON deserialization
        JsonObject res = new Gson().fromJson(message, JsonObject.class);
        // The "GCM" member is itself a JSON string rather than an object, so it has to be parsed a
        // second time before its "data" object can be reached.
        JsonObject gcmObj = new Gson().fromJson(res.getAsJsonPrimitive("GCM").getAsString(), JsonObject.class);
        // Only the "data" object is mapped onto the notification model; the other members of the
        // GCM object are ignored.
        JsonObject dataObj = new Gson().fromJson(gcmObj, JsonObject.class).getAsJsonObject("data");
        PushNotificationRes pushNotificationRes = new Gson().fromJson(dataObj, PushNotificationRes.class);

        Log.d(TAG, "onMessageReceived: " + new Gson().toJson(pushNotificationRes));

        // The debug line is written only when an application state is known, because name() on a
        // null state would throw.
        if (NOAppState.currApplicationState != null) {
            EML.logDebug(TAG + 
                    " : Push Notification : onMessageReceived " +
                    "[applicationState:" + NOAppState.currApplicationState.name() + ", " +
                    "notification:" + new Gson().toJson(pushNotificationRes) + "]");
        }

        // In-app display needs both the Foreground state and a non-null current activity; any
        // other combination, including background and terminated, falls through to a system
        // notification.
        if (NOAppState.currApplicationState == NOAppState.ApplicationState.Foreground &&
                NOAppState.currActivity != null) {
            NOActivity.displayInAppNotification(getApplication(), pushNotificationRes);
            // Background and Terminated
        } else {
            sendNotification(pushNotificationRes);
        }

    }

    private void sendNotification(PushNotificationRes pushNotificationRes) {
        Log.d(TAG, "sendNotification: " + "pushNotificationRes: " + new Gson().toJson(pushNotificationRes));
        // The same id is used as the PendingIntent request code and in notify(), so a new
        // notification gets its own intent and replaces only an earlier one with an equal id.
        int notifId = generateNotificationId();
        Intent intent = new Intent(this, NOActivity.class);
        // NOActivity receives the whole payload as JSON under the "notificationObject" key.
        intent.putExtra("notificationObject", new Gson().toJson(pushNotificationRes));
        // CLEAR_TOP removes any activities stacked above an existing NOActivity in the task
        // instead of adding them to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT makes the pending intent usable only once, so a second tap cannot replay
        // it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notifId, intent, PendingIntent.FLAG_ONE_SHOT);

        // The builder and the Oreo channel both use this id, so they have to stay built from the
        // same string.
        String channelId = "channel-netone-" + getString(R.string.app_name);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(pushNotificationRes.title)
                        .setContentText(pushNotificationRes.message)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Channel NetOne " + getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(notifId, notificationBuilder.build());
    }

    /**
     * Keeps the last five digits of the current epoch milliseconds, so ids fall in 0 to 99999 and
     * repeat every 100,000 ms; a time ending in 04321 gives "04321", which parses to 4321.
     */
    private int generateNotificationId() {
        Long unixDate = (new Date()).getTime();
        String unixDateString = String.valueOf(unixDate);
        String lastFiveDigits = unixDateString.substring(unixDateString.length() - 5);
        return Integer.valueOf(lastFiveDigits);
    }
}
