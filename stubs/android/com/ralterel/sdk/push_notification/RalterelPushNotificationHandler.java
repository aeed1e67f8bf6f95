/*
 * Stand-in for the push SDK's message handler (com.ralterel.sdk, not served): only what the app
 * calls. A message is the SDK's when its data holds a "json-data" entry, the extra that the
 * project's app.intentreceiver.JsonIntentHandler reads from the opened intent. Such a message is
 * shown as a notification that opens the app's launcher activity with the message's data as
 * extras. A new token is subscribed on the push server (api/v1/add) through the project's
 * ralterel.campaign.CampaignSubscriber; the token is the one the app has just kept under
 * "registerationToken" (handleNewToken receives none).
 */
package com.ralterel.sdk.push_notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.ralterel.sdk.RalterelClient;

import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

import java.util.HashMap;

import pushsdk.model.Campaign;
import ralterel.campaign.CampaignSubscriber;

public class RalterelPushNotificationHandler {

    static final String CHANNEL_ID = "ralterel";

    public static boolean isRalterelMessage(Context context, RemoteMessage message) {
        return message.getData().containsKey("json-data");
    }

    public static void handleMessage(Context context, RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();
        String title = notification != null ? notification.getTitle() : message.getData().get("title");
        String body = notification != null ? notification.getBody() : message.getData().get("body");

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtras(message.toIntent());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Ralterel", NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(CHANNEL_ID, 0, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(RalterelClient.configuration.notificationSmallIcon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build());
    }

    public static void handleNewToken(Context context) {
        if (RalterelClient.configuration == null || !RalterelClient.configuration.firebaseEnabled) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token_id", new SharedPreferencesHelper().getString("registerationToken"));
        new CampaignSubscriber(context, new Campaign(), params).start();
    }
}
