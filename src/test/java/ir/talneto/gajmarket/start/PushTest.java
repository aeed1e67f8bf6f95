/*
 * Robolectric tests of push handling, run against the shared stub server and helpers inherited
 * from AppTest. The two notification tests build a Firebase-style notification message and hand it
 * straight to MyFirebaseMessagingService.onMessageReceived. They then read what was posted through
 * the shadow NotificationManager and replay the notification's saved intent into MainActivity,
 * waiting until the pushed product's page shows. The token test first gives the emulated device a
 * validated network and a started WorkManager, then calls onNewToken. It checks the token in
 * SharedPreferences and in the registrations the stub server records.
 */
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

import java.util.List;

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

/** Push jobs: the notification and the token. */
public class PushTest extends AppTest {

    /** Hands the messaging service a notification message, as Firebase does. */
    private static void push(String title, String body, String link) {
        // RemoteMessage reads the gcm.n.* keys as the notification's title and body, while "link"
        // stays a plain data entry that the app carries into the notification's intent.
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1"); // FCM's mark of a notification message
        data.putString("gcm.n.title", title);
        data.putString("gcm.n.body", body);
        data.putString("link", link);
        // setupService builds a new service instance and runs its onCreate on every call. Whatever
        // the second test needs to survive between pushes therefore lives outside the service, in
        // the notification manager.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** The notifications shown. */
    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow keeps posted notifications keyed by tag and id, so a later notify with the
        // same pair replaces the earlier entry instead of adding one.
        return shadowOf(manager).getAllNotifications();
    }

    /** A push shows a notification that opens MainActivity, which opens the push's link. */
    @Test
    public void pushNotificationOpensItsLink() {
        push("تخفیف ویژه", "سمفونی مردگان با تخفیف", "https://www.shop.example/symphony-of-the-dead");

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("تخفیف ویژه", shadowOf(notification).getContentTitle());
        assertEquals("سمفونی مردگان با تخفیف", shadowOf(notification).getContentText());
        // getSavedIntent returns the Intent the PendingIntent was built from, which lets the test
        // start the activity the way a tap would without a system launcher.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());

        // setup() drives create, start and resume with that intent, so MainActivity handles the
        // link on its normal start path.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // The product page loads from the stub server off the main flow, so the test waits for
        // both the fragment and its text instead of asserting at once.
        waitUntil(() -> main.currentFragment instanceof ProductFragment && shows(main, "سمفونی مردگان"));
    }

    /** A second push before the first is opened: the notification shown opens the second push's link. */
    @Test
    public void secondPushOpensItsOwnLink() {
        push("کنکور", "ریاضیات جامع کنکور", "https://www.shop.example/jame-riazi-konkur");
        push("تخفیف ویژه", "سمفونی مردگان با تخفیف", "https://www.shop.example/symphony-of-the-dead");

        // Two pushes leave one notification, so the second replaced the first instead of stacking;
        // the title check below shows which one survived.
        assertEquals(1, notifications().size());
        assertEquals("تخفیف ویژه", shadowOf(notifications().get(0)).getContentTitle());
        Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // Waiting for a view means the fragment was created, so the arguments read next are the
        // ones it was opened with.
        waitUntil(() -> main.currentFragment instanceof ProductFragment && main.currentFragment.getView() != null);
        // "104" is the product id expected for the second link; seeing it shows that the
        // notification does not open the first push's link.
        assertEquals("104", main.currentFragment.getArguments().getString("productId"));
    }

    /** A new token is kept, sent to the shop and subscribed on the push server through WorkManager. */
    @Test
    public void newTokenKeptSentAndSubscribed() {
        // WorkManager's "connected" constraint wants a validated network, as a device has.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A fresh capabilities object starts empty. With either of the two capabilities below
        // missing, queued network work never runs, and the waits at the end time out.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);

        Context app = RuntimeEnvironment.getApplication();
        try {
            // getInstance throws IllegalStateException until WorkManager is set up. initialize is
            // only reached when no earlier test in this process has already set it up, because a
            // second initialize would throw.
            WorkManager.getInstance(app);
        } catch (IllegalStateException notYet) {
            // A device starts WorkManager from the manifest's provider; Robolectric runs no provider.
            WorkManager.initialize(app, new Configuration.Builder().build());
        }

        // nanoTime makes the token unique per run, so registrations left on the shared server by
        // earlier tests cannot satisfy the checks below.
        String token = "fcm-token-" + System.nanoTime();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(token);

        // This is checked right after onNewToken returns, so the token must be stored on the
        // calling thread before any background work.
        assertEquals(token, new SharedPreferencesHelper().getString("registerationToken"));
        // The "token" registration carries the token in its headers and the "add" one in token_id.
        // Each is awaited on its own, so their arrival order is not asserted.
        waitUntil(() -> server.pushRegistrations().stream().anyMatch(r ->
                r.get("kind").getAsString().equals("token") && r.get("headers").toString().contains(token)));
        waitUntil(() -> server.pushRegistrations().stream().anyMatch(r ->
                r.get("kind").getAsString().equals("add") && r.has("token_id") && r.get("token_id").getAsString().equals(token)));
    }
}
