package ir.talneto.gajmarket.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import ir.talneto.gajmarket.AppTest;
import ir.talneto.gajmarket.data.MyFirebaseMessagingService;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

import app.product.listeners.ProductFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Push jobs S8 and S9. */
public class PushTest extends AppTest {

    /** S8: a push shows a notification that opens MainActivity, which opens the push's link. */
    @Test
    public void pushNotificationOpensItsLink() {
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1"); // FCM's mark of a notification message
        data.putString("gcm.n.title", "تخفیف ویژه");
        data.putString("gcm.n.body", "سمفونی مردگان با تخفیف");
        data.putString("link", "https://www.shop.example/symphony-of-the-dead");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("تخفیف ویژه", shadowOf(notification).getContentTitle());
        assertEquals("سمفونی مردگان با تخفیف", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        waitUntil(() -> main.currentFragment instanceof ProductFragment && shows(main, "سمفونی مردگان"));
    }

    /** S9: a new token is kept, sent to the shop and subscribed on the push server through WorkManager. */
    @Test
    public void newTokenKeptSentAndSubscribed() {
        // WorkManager's "connected" constraint wants a validated network, as a device has.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);

        Context app = RuntimeEnvironment.getApplication();
        try {
            WorkManager.getInstance(app);
        } catch (IllegalStateException notYet) {
            // A device starts WorkManager from the manifest's provider; Robolectric runs no provider.
            WorkManager.initialize(app, new Configuration.Builder().build());
        }

        String token = "fcm-token-" + System.nanoTime();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(token);

        assertEquals(token, new SharedPreferencesHelper().getString("registerationToken"));
        waitUntil(() -> server.pushRegistrations().stream().anyMatch(r ->
                r.get("kind").getAsString().equals("token") && r.get("headers").toString().contains(token)));
        waitUntil(() -> server.pushRegistrations().stream().anyMatch(r ->
                r.get("kind").getAsString().equals("add") && r.has("token_id") && r.get("token_id").getAsString().equals(token)));
    }
}
