/*
 * End-to-end Robolectric tests of app start and the main screen's shell, driven against the shared
 * stub server through AppTest helpers such as startApp, waitForStarted, waitUntil and loginAs. The
 * splash tests cover three routes: straight home, the forced-update screen, and the offline dialog
 * with its retry. The other tests drive MainActivity's bottom navigation and Back history, the
 * basket badge and cookie, the in-app update card with its dismissal counter, and the weekly
 * clearing of the image cache. Server settings, SharedPreferences, Robolectric's static dialog
 * list and Glide's singleton all outlive a single test. Tests that change server settings put them
 * back in finally, and dialogOf filters the dialog list by activity.
 */
package ir.talneto.gajmarket.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import ir.talneto.gajmarket.AppTest;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.splash.SplashActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.views.activities.UserInfoActivity;

import java.io.File;
import java.util.Calendar;

import app.basket.fragment.BasketFragment;
import app.categories.menu.CategoriesFragment;
import app.config.ServerUrls;
import app.home.presenter.ResultListFragment;
import app.login.LoginFragment;
import app.main.AppUpdateListener;
import app.search.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Start and shell jobs, from the launcher activity against the stub server. */
public class StartShellTest extends AppTest {

    /** Persian, right to left; one server, so no picker; the version check leads home, its cookie kept. */
    @Test
    public void splashGoesStraightHomeWithOneServer() {
        // The checks below depend on this count: with more fallback URLs, the null-dialog
        // assertion would fail for a reason outside this test.
        assertEquals(1, ServerUrls.fallbackUrls.length);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("fa", splash.getResources().getConfiguration().locale.getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, splash.getWindow().getDecorView().getLayoutDirection());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The version check answers asynchronously, so the next activity only appears once
        // waitForStarted sees the splash start one.
        Intent next = waitForStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so Back from MainActivity cannot return to it.
        assertTrue(splash.isFinishing());
        // The cookie comes from the version check's answer, which shows that the splash stores
        // Set-Cookie before moving on.
        assertTrue(new SharedPreferencesHelper().getCookies().startsWith("smartstore.customer="));
    }

    /** The server asks for an update: the update screen, whose button opens the download page. */
    @Test
    public void forcedUpdateOpensUpdateScreen() {
        // Version 99 with the forced flag makes the server's latest version newer than the app.
        // The finally block resets it to 1 and not forced, because otherwise every later splash on
        // the shared server would route to the update screen.
        server.setLatestVersion(99, true);
        try {
            Intent next = waitForStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
            // A forced update routes to UserInfoActivity instead of MainActivity.
            assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
            UserInfoActivity update = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
            update.findViewById(R.id.activity_user_info_confirm_button).performClick();
            Intent page = shadowOf(update).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            // The confirm button opens the update page URL in a browser intent instead of starting
            // an in-app download.
            assertEquals("https://www.shop.example/app", page.getDataString());
        } finally {
            server.setLatestVersion(1, false);
        }
    }

    /** Offline, the connection-error dialog; retry once back online goes home. */
    @Test
    public void offlineShowsConnectionDialogAndRetryGoesOn() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored before the retry; passing null
        // makes the app see no active network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // dialogOf is needed because the shown-dialog list still holds dialogs from earlier tests'
        // activities.
        Dialog dialog = dialogOf(splash);
        assertTrue(dialog.isShowing());
        // While offline the splash starts nothing and only shows the dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.connection_error_try_again_btn).performClick();
        // Retry dismisses the dialog first; the check then runs again with the restored network
        // and leads to MainActivity.
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    /** The dialog the activity shows (activities of earlier tests may show theirs too). */
    private static Dialog dialogOf(Activity activity) {
        // getShownDialogs is static and only grows during the run, so each dialog has to be
        // matched to its activity.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            // A dialog's context is usually a wrapper such as a themed context around the
            // activity, so wrappers are peeled until an Activity or a non-wrapper is reached. The
            // match at 223 is by identity.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == activity && d.isShowing()) {
                return d;
            }
        }
        // null means this activity showed no dialog that is still visible.
        return null;
    }

    /** Each item shows its tab, again its root; a tab keeps its stack; Back walks the stack, then the tabs last used. */
    @Test
    public void bottomNavigationTabsStacksAndBack() {
        MainActivity main = startApp();
        assertTrue(main.currentFragment instanceof HomeFragment);
        // The two arrays run in parallel: item i selects tab class tabs[i]. The Back loop near the
        // end depends on this order, walking indices 2, 1, 0.
        int[] items = {R.id.navigation_categories, R.id.navigation_basket, R.id.navigation_user, R.id.navigation_search};
        Class<?>[] tabs = {CategoriesFragment.class, BasketFragment.class, LoginFragment.class, SearchFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // The condition is already true, so this call only serves whatever pending-work
            // handling waitUntil does before the assertion.
            waitUntil(() -> true);
            assertSame(tabs[i], main.currentFragment.getClass());
            assertTrue(main.currentFragment.isVisible());
        }
        SearchFragment search = (SearchFragment) main.currentFragment;
        // Submitting the query pushes a ResultListFragment onto the search tab's stack, above the
        // search root.
        search.searchView.setQuery("کنکور", true);
        waitUntil(() -> main.currentFragment instanceof ResultListFragment);
        Fragment first = main.currentFragment;
        // Tapping the current tab again goes back to its root.
        main.findViewById(R.id.navigation_search).performClick();
        waitUntil(() -> true);
        assertSame(search, main.currentFragment);
        assertFalse(first.isAdded());
        // A second search rebuilds a two-deep stack (search root, results) for the Back checks.
        search.searchView.setQuery("کنکور", true);
        waitUntil(() -> main.currentFragment instanceof ResultListFragment);
        Fragment results = main.currentFragment;

        main.findViewById(R.id.navigation_home).performClick();
        waitUntil(() -> true);
        assertSame(main.homeFragment, main.currentFragment);
        // Leaving a tab hides its top fragment instead of removing it, which is how the tab keeps
        // its stack.
        assertTrue(results.isHidden());

        // Back at home's root returns to the search tab as it was left, then down its stack.
        main.onBackPressed();
        waitUntil(() -> true);
        assertSame(results, main.currentFragment);
        assertTrue(results.isVisible());
        assertEquals(R.id.navigation_search, main.bottomNavigation.getSelectedItemId());
        // The next Back pops within the search stack to its root before any tab switch.
        main.onBackPressed();
        waitUntil(() -> true);
        assertSame(search, main.currentFragment);
        assertTrue(search.isVisible());
        // Then the tabs used before, most recent first; the app closes when none is left.
        for (int i = 2; i >= 0; i--) {
            main.onBackPressed();
            waitUntil(() -> true);
            assertSame(tabs[i], main.currentFragment.getClass());
            assertEquals(items[i], main.bottomNavigation.getSelectedItemId());
        }
        assertFalse(main.isFinishing());
        // With no earlier tab left, Back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The basket item shows the server's count; a guest's Set-Cookie is kept when none is. */
    @Test
    public void basketBadgeCountAndCookieKept() {
        String user = newUser();
        // The cart line with quantity 2 is added through the API under the user's session before
        // the app logs in, so the badge can only learn the count from the server.
        post("api/v3/cart", "{\"sku\":\"GJ-101\",\"quantity\":2}", server.login(user, "123456"));
        loginAs(user);
        MainActivity main = startApp();
        View basketItem = main.findViewById(R.id.navigation_basket);
        // The badge views may not exist until the count arrives, hence the null check before
        // reading visibility.
        waitUntil(() -> basketItem.findViewById(R.id.basket_badge_root) != null
                && basketItem.findViewById(R.id.basket_badge_root).getVisibility() == View.VISIBLE);
        // One cart line of quantity 2 gives the badge text "2", so the badge shows quantities, not
        // line count.
        assertEquals("2", ((TextView) basketItem.findViewById(R.id.badge_title_tv)).getText().toString());

        // Opened straight (from a push) with no cookie: the answer's cookie is kept, no badge.
        new SharedPreferencesHelper().removeCookie();
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)).setup().get();
        waitUntil(() -> new SharedPreferencesHelper().getCookies() != null);
        assertTrue(new SharedPreferencesHelper().getCookies().startsWith("smartstore.customer="));
        View badge = guest.findViewById(R.id.navigation_basket).findViewById(R.id.basket_badge_root);
        // A guest has no badge: the view is either never added or gone.
        assertTrue(badge == null || badge.getVisibility() == View.GONE);
    }

    /** An update shows the card; download opens the app page; two dismissals stop it until a newer version. */
    @Test
    public void updateCardDownloadAndDismissCounter() {
        MainActivity main = startApp();
        // Play Core's fake manager reports version code 300 as available; its task is already
        // complete, so getResult can be read at once.
        FakeAppUpdateManager play = new FakeAppUpdateManager(main);
        play.setUpdateAvailable(300);
        AppUpdateInfo info = play.getAppUpdateInfo().getResult();

        // The listener is fed directly, which tests the card's reaction without the app's own
        // update request.
        new AppUpdateListener(main).onSuccess(info);
        assertEquals(View.VISIBLE, main.updateToast.getVisibility());
        main.updateToast.findViewById(R.id.update_app).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(CommonUtils.DOWNLOAD_APP_URL, download.getDataString());
        main.updateToast.findViewById(R.id.close_update_toast).performClick();
        assertEquals(View.GONE, main.updateToast.getVisibility());
        // One close stores 1 under the dismissal key; the second start below still shows the card,
        // and its close makes it 2.
        assertEquals(1, new SharedPreferencesHelper().getInt("number_of_closing_update_toast_by_user"));

        MainActivity second = startApp();
        new AppUpdateListener(second).onSuccess(info);
        assertEquals(View.VISIBLE, second.updateToast.getVisibility());
        second.updateToast.findViewById(R.id.close_update_toast).performClick();

        MainActivity third = startApp();
        new AppUpdateListener(third).onSuccess(info);
        // After two closes for version 300 the card stays hidden. Offering 301 at 330 shows it
        // again, so two dismissals only silence the version already dismissed.
        assertEquals(View.GONE, third.updateToast.getVisibility());
        play.setUpdateAvailable(301);
        new AppUpdateListener(third).onSuccess(play.getAppUpdateInfo().getResult());
        assertEquals(View.VISIBLE, third.updateToast.getVisibility());
    }

    /** The first start of a week writes the week and clears the image cache; a second start does not. */
    @Test
    public void imageCacheClearedOncePerWeek() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Glide.tearDown(); // an earlier test's Glide points at that test's cache folder
        File marker = new File(Glide.getPhotoCacheDir(context), "marker");
        // createNewFile returning true shows that the marker did not exist, so its later absence
        // can only come from the clear.
        assertTrue(marker.createNewFile());
        startApp();
        // The current week number is stored under weekOfYear in the GlideCache preferences; 0 is
        // what the read returns when nothing was written.
        assertEquals(Calendar.getInstance().get(Calendar.WEEK_OF_YEAR),
                context.getSharedPreferences("GlideCache", 0).getInt("weekOfYear", 0));
        // The clear runs off the start path, so the test waits for the marker to vanish.
        waitUntil(() -> !marker.exists());

        assertTrue(marker.createNewFile());
        MainActivity again = startApp();
        RecyclerView sliders = again.findViewById(R.id.product_slider_top_rv);
        // Waiting until the home slider has items lets the second start get well under way before
        // checking that, in the same week, the marker survived.
        waitUntil(() -> sliders.getAdapter() != null && sliders.getAdapter().getItemCount() > 0);
        assertTrue(marker.exists());
    }
}
