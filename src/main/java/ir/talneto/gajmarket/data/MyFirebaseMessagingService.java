/*
 * Handles Firebase Cloud Messaging for the app. Each incoming message is either passed to the
 * Ralterel SDK or shown as a local notification that opens MainActivity with the message's data as
 * extras. A new registration token is saved in shared preferences, sent to the app's server
 * through TokenApi, and then given to the Ralterel SDK. ensureNotificationChannel is static, so it
 * can be called without a service instance; on Android O and later a notification posted to a
 * channel that does not exist is not shown.
 */
package ir.talneto.gajmarket.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.base.JsonResponseCallback;
import app.network.ApiClient;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralterel.sdk.push_notification.RalterelPushNotificationHandler;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.POST;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * POST with no request body; the token reaches the server only through the object built in
     * onNewToken().
     */
    public interface TokenApi {
        @POST("api/v3/mobile/notification/token")
        Call<JSONObject> sendToken();
    }

    /**
     * Creates the channel named by default_notification_channel_id only when it does not exist
     * yet, so repeated calls leave an existing channel untouched; below Android O it does nothing,
     * and any exception is logged instead of thrown.
     */
    public static void ensureNotificationChannel(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = context.getResources().getString(R.string.default_notification_channel_id);
                NotificationManager notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel(
                            channelId, "Sample Store", importance
                    );
                    notificationChannel.setDescription("Sample Notification");
                    notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Ralterel messages go entirely to its SDK and skip the local notification below.
        if (RalterelPushNotificationHandler.isRalterelMessage(getApplicationContext(), remoteMessage)) {
            RalterelPushNotificationHandler.handleMessage(getApplicationContext(), remoteMessage);
        } else {
            try {
                String channelId = getResources().getString(R.string.default_notification_channel_id);
                // The extras of the RemoteMessage's intent are copied onto the launch intent, so
                // MainActivity receives the message's data as extras.
                Intent intent = new Intent(this, MainActivity.class);
                Intent extraIntent = new Intent();
                extraIntent.putExtras(remoteMessage.toIntent());
                intent.putExtras(extraIntent);
                // Request code 0 with FLAG_ONE_SHOT: the PendingIntent can be sent only once. Every
                // notification is posted under id 0, so FLAG_UPDATE_CURRENT gives the one shown the
                // latest message's extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Notification notification;
                // If the message has no notification part, getNotification() returns null, the
                // builder throws, and the catch below logs it without showing anything.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ensureNotificationChannel(this);
                    notification = new Notification.Builder(this, channelId)
                            .setSmallIcon(R.drawable.ic_notification_con)
                            .setContentTitle(remoteMessage.getNotification().getTitle())
                            .setContentText(remoteMessage.getNotification().getBody())
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .build();
                } else {
                    // Below Android O there are no channels, so the builder is created without a
                    // channel id.
                    notification = new Notification.Builder(this)
                            .setSmallIcon(R.drawable.ic_notification_con)
                            .setContentTitle(remoteMessage.getNotification().getTitle())
                            .setContentText(remoteMessage.getNotification().getBody())
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .build();
                }
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(0, notification);
            } catch (Exception e) {
                CommonUtils.log(e);
            }
        }
    }

    @Override
    public void onNewToken(String token) {

        // The token is saved before the network call, so it is kept even when sending it fails.
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper();
        spHelper.putString("registerationToken", token);

        // A failed send is logged and does not stop the Ralterel update below.
        try {
            // The token is passed to ApiClient.getRetrofit for this request; the call is
            // asynchronous and its response goes to JsonResponseCallback.
            ApiClient.getRetrofit(token).create(TokenApi.class)
                    .sendToken().enqueue(new JsonResponseCallback(this));
        } catch (Exception e) {
            CommonUtils.log(e);
        }

        //To send token to Ralterel server

        RalterelPushNotificationHandler.handleNewToken(getApplicationContext());
    }
}
