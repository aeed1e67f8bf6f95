/*
 * Helpers the account tests share. accountTab starts the app, logged in or as a guest, and opens
 * the account tab. The other helpers find views by id, type into and read them, and compare texts
 * with string resources. They also take the next started activity or the visible fragment, and
 * drive the state, city or country picker dialog. All waiting goes through waitUntil, so each
 * helper either returns once the screen is ready or fails the test at the timeout.
 */
package ir.talneto.gajmarket.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.state.selector.StateSelectorDialog;
import ir.talneto.gajmarket.AppTest;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: the account tab, typing, reading, the picker, the latest dialog. */
abstract class AccountScreens extends AppTest {

    /** The app started as the user (null: a guest), on the account tab, once it shows the given view. */
    MainActivity accountTab(String user, int shownId) {
        // The cookie has to be stored before startApp, because the app reads it as it starts.
        if (user != null) {
            loginAs(user);
        }
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_user).performClick();
        // The tab's content arrives asynchronously, and shownId picks the view that proves it is
        // ready, such as the login button for a guest.
        waitUntil(() -> isShown(main, shownId));
        return main;
    }

    static boolean isShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown also needs every ancestor visible and the view attached, so a view inside a
        // hidden tab counts as not shown.
        return view != null && view.isShown();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view shows the message. */
    static void says(View view, int message) {
        // Compares the whole text with the resource string, so an extra word in the message fails
        // the check.
        assertEquals(view.getContext().getString(message), ((TextView) view).getText().toString());
    }

    static void says(Activity activity, int id, int message) {
        says(activity.findViewById(id), message);
    }

    /** The activity that the given one has started, created and resumed. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        // Waiting takes the started intent off the queue, so each call returns the next activity
        // in start order.
        return Robolectric.buildActivity(type, waitForStarted(from)).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString();
    }

    /** The visible fragment of the type, once there is one. */
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        Object[] found = new Object[1];
        // Only the activity's top-level fragments are searched, not fragments nested inside them.
        waitUntil(() -> (found[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.isVisible()).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    /** Opens the state / city / country picker with the view, and taps the row with the name. */
    static void pick(FragmentActivity activity, View opener, String name) {
        opener.performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(StateSelectorDialog.TAG) != null);
        StateSelectorDialog dialog = (StateSelectorDialog) activity.getSupportFragmentManager().findFragmentByTag(StateSelectorDialog.TAG);
        // Waits for more than one row, so a list that has only begun to fill is not searched too
        // early.
        waitUntil(() -> dialog.getView() != null && dialog.adapter.getCount() > 1);
        ListView list = dialog.getView().findViewById(R.id.state_selector_states_list);
        for (int i = 0; i < dialog.adapter.getCount(); i++) {
            // Clicks every row whose name equals the given one, using a fresh view from the list's
            // adapter. If no row matches, the dialog stays open and the final wait fails the test.
            if (dialog.adapter.getItem(i).getName().equals(name)) {
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        // The dialog leaving shows that the tap was accepted.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(StateSelectorDialog.TAG) == null);
    }
}
