/*
 * Hosts the app's five bottom-navigation tabs, each with its own back stack of fragment tags, and
 * routes every navigation, back and deep-link request through them. initTabs builds the root
 * fragments and the stack map. The navigation listeners and switchTab show or create a tab's top
 * fragment, while popToRoot and handleBack unwind a stack or step back to an earlier tab. Every
 * fragment change ends in updateToolbarForFragment, which records currentFragment and sets the
 * bottom bar, update banner and status bar; later calls use that field as the fragment to hide or
 * remove. onResume turns notification extras, payment returns and opened URIs into in-app links,
 * browser pages or an update check.
 */
package ir.talneto.gajmarket.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.home.HomeFragment;
import ir.talneto.gajmarket.utils.ChangeFontView;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FragmentUtils;
import ir.talneto.gajmarket.utils.NotificationData;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.StackListManager;
import ir.talneto.gajmarket.utils.link.LinkHandler;
import ir.talneto.gajmarket.utils.link.model.LinkHandlerData;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;


import app.base.BaseFragment;
import app.basket.fragment.BasketFragment;
import app.basket.ui.BasketContainerFragment;
import app.basket.payment.BasketPaymentFragment;
import app.payment.result.PaymentResultFragment;
import app.categories.menu.CategoriesFragment;
import app.login.LoginFragment;
import app.favorite.ui.FavoritesFragment;
import app.account.orders.OrdersFragment;
import app.login.presenter.OrderDetailsFragment;
import app.main.AppUpdateListener;
import app.main.AuthView;
import app.main.BackOnCancelListener;
import app.main.ClearCacheRunnable;
import app.main.CloseUpdateToastClickListener;
import app.main.DownloadAppClickListener;
import app.main.LoginPresenter;
import app.main.NavItemReselectedListener;
import app.main.NavItemSelectedListener;
import app.product.listeners.ProductFragment;
import product.about.ui.ProductAboutFragment;
import app.home.presenter.ResultListFragment;
import app.search.SearchFragment;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

public class MainActivity extends BaseCompatActivity implements AuthView, BasketFragment.BasketCountListener, LoginFragment.LoginFragmentCallback, BaseFragment.FragmentInteractionCallback {

    /**
     * Maps each tab key to its stack of fragment tags. Element 0 is the tab's root and the last
     * element is the fragment on screen. The keys must match the strings used by getTabMenuId and
     * switchTab.
     */
    public Map<String, Stack<String>> tabStacks;
    public FrameLayout fragmentsContainer;
    public SharedPreferencesHelper preferencesHelper;
    public LoadingDialog loadingDialog;
    public CardView updateToast;
    public boolean skipUpdate = false;
    public boolean updateAvailable = false;
    public String currentTab;
    /**
     * Tabs in order of visits, starting with home only; handleBack reads it to return to an
     * earlier tab.
     */
    public List<String> tabHistory;
    /**
     * All five tab keys, reordered by StackListManager on every switch; handleBack reads its first
     * two entries.
     */
    public List<String> tabOrder;
    public LoginPresenter presenter;
    /**
     * Set only by updateToolbarForFragment; the next tab switch, push or back step hides or
     * removes this fragment.
     */
    public Fragment currentFragment;
    public Fragment homeFragment;
    public Fragment categoriesFragment;
    public Fragment basketFragment;
    public Fragment searchFragment;
    public Fragment accountFragment;
    public boolean exitPending;

    //bottom navigation
    public BottomNavigationView bottomNavigation;
    public final BottomNavigationView.OnNavigationItemReselectedListener navigationReselectListener = new NavItemReselectedListener(this);
    public final BottomNavigationView.OnNavigationItemSelectedListener navigationSelectListener = new NavItemSelectedListener(this);

    public static boolean returnToPreviousActivity = false;

    /** Prices and the cart in foreign currency (the basket's currency switch). */
    public static boolean foreignSell;

    @Override
    public void showBasketBadge(String badge) {

        try {
            // The navigation view's first child is its menu view, and the item at index 2 is the
            // third tab, the basket. The badge is inflated into that item once and found again by
            // its id on later calls.
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
            BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);
            View badgeBack = itemView.findViewById(R.id.basket_badge_root);
            if (badgeBack == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.basket_badge, bottomNavigationMenuView, false);
                // A count of "0" hides the badge rather than showing a zero; any other string is
                // shown as it is.
                if (badge.equals("0"))
                    view.setVisibility(View.GONE);
                else {
                    view.setVisibility(View.VISIBLE);
                    TextView count = view.findViewById(R.id.badge_title_tv);
                    count.setText(badge);
                }
                itemView.addView(view);
                itemView.requestLayout();
            } else {
                if (badge.equals("0"))
                    badgeBack.setVisibility(View.GONE);
                else {
                    badgeBack.setVisibility(View.VISIBLE);
                    TextView count = badgeBack.findViewById(R.id.badge_title_tv);
                    count.setText(badge);
                }
            }
        } catch (Exception e) {
            // A failed lookup, such as when bottomNavigation is still null, is only logged and
            // leaves the badge unchanged.
            CommonUtils.log(e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any saved state makes the activity start a new copy of itself in a cleared task and
        // return before the layout is set, so tab stacks always come from initTabs rather than
        // from restored state.
        if (savedInstanceState != null) {
            // Start over in a fresh task instead of restoring the saved state
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        setContentView(R.layout.activity_main);

        // One try covers all setup, so an exception in any step is logged and every later step,
        // initTabs included, is left undone.
        try {

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            Calendar calendar = Calendar.getInstance();
            int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);

            SharedPreferences preferences = MainActivity.this.getSharedPreferences("GlideCache", Context.MODE_PRIVATE);

            // The default of 0 never equals a real week number (1 to 53), so the first run always
            // clears. Example: stored 12, now week 13, so 13 is stored and ClearCacheRunnable runs
            // on a new thread, off the main thread.
            int lastRunWeek = preferences.getInt("weekOfYear", 0);

            // Clear the cache once per week of the year
            if (weekOfYear != lastRunWeek) {

                SharedPreferences.Editor editor = preferences.edit();

                editor.putInt("weekOfYear", weekOfYear);

                editor.apply();

                Thread clearCache = new Thread(new ClearCacheRunnable((this)));

                clearCache.start();

            }

            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            loadingDialog = new LoadingDialog(this);

            // The presenter must hold this view before fetchVersion below reports back to it.
            presenter.takeView(this);

            preferencesHelper = new SharedPreferencesHelper();

            bottomNavigation = findViewById(R.id.bottom_navigation);
            ChangeFontView.changeFont(this, bottomNavigation, 12, "fonts/IRANYekanMobileBold.ttf");
            fragmentsContainer = findViewById(R.id.fragments_container);
            updateToast = findViewById(R.id.update_toast);

            presenter.fetchVersion(preferencesHelper.getCookies());

            // initTabs selects the home item, so bottomNavigation and the container must be looked
            // up first.
            initTabs();

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The dialog is dismissed so it does not outlive the window, and the presenter lets go
            // of this view.
            if (loadingDialog != null)
                loadingDialog.dismiss();
            presenter.dropView();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String message) {

        try {
            // The loading dialog is closed before the message is shown as a long toast.
            loadingDialog.dismiss();
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {

    }

    @Override
    public void onUnAuthorized() {

    }

    @Override
    public void navigateToTab(Class tab) {

        exitPending = false;

        // Selecting the menu item hands the switch to the navigation listener; popToRoot then
        // trims whatever tab currentTab names afterwards down to its root. Classes other than
        // these five are ignored.
        if (tab == HomeFragment.class) {

            bottomNavigation.setSelectedItemId(R.id.navigation_home);
            popToRoot();
        } else if (tab == CategoriesFragment.class) {
            bottomNavigation.setSelectedItemId(R.id.navigation_categories);
            popToRoot();
        } else if (tab == BasketFragment.class) {

            bottomNavigation.setSelectedItemId(R.id.navigation_basket);
            popToRoot();
        } else if (tab == SearchFragment.class) {

            bottomNavigation.setSelectedItemId(R.id.navigation_search);
            popToRoot();
        } else if (tab == LoginFragment.class) {

            bottomNavigation.setSelectedItemId(R.id.navigation_user);

            popToRoot();
        }
    }

    @Override
    public void updateBasketCount(String itemsCount) {

        showBasketBadge(itemsCount);
    }

    @Override
    public void openFragment(Class tab) {
        navigateToTab(tab);
    }

    @Override
    public void navigateToFragment(Class tab) {
        navigateToTab(tab);
    }

    @Override
    public void goBack() {
        // These callbacks all go through onBackPressed, so the basket payment-step rule there
        // applies to each of them.
        onBackPressed();
    }

    @Override
    public void popFragment() {
        onBackPressed();
    }

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    public void onBackButtonCLicked() {
        onBackPressed();
    }

    @Override
    public void onConnectionErrorDismissed() {
        onBackPressed();
    }

    @Override
    public void onLoadingCancelled() {
        onBackPressed();
    }

    @Override
    public void onOrderPlaced() {
        // The cart is emptied once the order is placed: the basket tab starts over at its root.
        popToRoot();
    }

    @Override
    public void retry() {
        // Repeats the version request from onCreate with the stored cookies.
        presenter.fetchVersion(preferencesHelper.getCookies());
    }

    @Override
    public void onLoginCancelled() {
        try {
            // Cancelling login sends the user back to the home tab.
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onBackPressed() {

        // currentFragment must already be set by updateToolbarForFragment. In the basket
        // container, back from the payment step shows a new address step instead of leaving.
        // Otherwise, and on any lookup error, the shared handleBack runs.
        if (currentFragment.getClass() == BasketContainerFragment.class) {
            BasketContainerFragment basketContainer = (BasketContainerFragment) currentFragment;
            boolean handled;
            try {
                // From the payment step, go back to the address step
                if (basketContainer.findFragment("BasketPaymentFragment") instanceof BasketPaymentFragment) {
                    basketContainer.showFragment(basketContainer.createFragment("BasketAddressFragment", null), "BasketAddressFragment");
                    handled = true;
                } else {
                    handled = false;
                }
            } catch (Exception e) {
                CommonUtils.log(e);
                handled = false;
            }
            if (!handled) {
                exitPending = true;
                handleBack();
            }
        } else {
            exitPending = true;
            handleBack();
        }
    }

    @Override
    public void requestExit() {
        // Takes the same path as a plain back press outside the basket.
        exitPending = true;
        handleBack();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Storing the new intent lets onResume, which follows, read its extras and data
            // instead of the old ones.
            MainActivity.this.setIntent(intent);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            // The view is taken again on every resume, and the version is requested again below.
            presenter.takeView(this);
            if (this.getIntent() == null) {
                return;
            }


            presenter.fetchVersion(preferencesHelper.getCookies());

            loadingDialog.setOnCancelListener(new BackOnCancelListener((this)));

            // The notification payload under "json" is parsed with Gson. Its link and browser
            // fields are copied into their own extras, so the code below treats a notification
            // like any other link intent. Removing "json" first keeps the next resume from parsing
            // it again.
            String notificationData = this.getIntent().getStringExtra("json");
            if (notificationData != null) {
                this.getIntent().removeExtra("json");
                Gson gson = new Gson();
                NotificationData data = gson.fromJson(notificationData, NotificationData.class);
                if (data.getLink() != null)
                    this.getIntent().putExtra("link", data.getLink());
                if (data.getBrowser() != null)
                    this.getIntent().putExtra("browser", data.getBrowser());
            }

            String link = this.getIntent().getStringExtra("link");
            if (link == null || link.isEmpty()) {
                Intent intent = this.getIntent();
                String uriString = this.getIntent().getDataString();

                // A URI with the app's own scheme carries a payment result. order_id, parsed as an
                // int, and the browser's message go to a PaymentResultFragment in the current tab.
                // The extras are then cleared so the result opens only once.
                if (intent.getScheme() != null && intent.getScheme().equals("gajmarketmobileapp")) {

                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        String orderId = bundle.getString("order_id");
                        String extraMsg = bundle.getString("msg_from_browser");
                        int order_id = Integer.parseInt(orderId);
                        PaymentResultFragment fragment = new PaymentResultFragment();
                        Bundle fragBundle = new Bundle();
                        fragBundle.putInt("order_id", order_id);
                        fragBundle.putString("msg_from_browser", extraMsg);
                        fragment.setArguments(fragBundle);
                        FragmentUtils.sendActionToActivity(fragment, currentTab, true, this);
                    }
                    intent.replaceExtras(new Bundle());
                } else if (uriString != null && !uriString.isEmpty()) {
                    // Any URI containing "http" whose host is not the shop's opens in
                    // BrowserActivity, for example a page on another site. Shop URIs and other
                    // strings go to openLink. Clearing the data afterwards stops the next resume
                    // from handling it again.
                    if (uriString.contains("http") && !isShopHost(Uri.parse(uriString).getHost())) {
                        Intent newIntent = new Intent(this, BrowserActivity.class);
                        newIntent.putExtra("url", uriString);
                        startActivity(newIntent);
                    } else {

                        openLink(uriString);
                    }
                    intent.setData(null);
                } else {
                    // The update check runs only when the intent had nothing to open and updates
                    // were not skipped.
                    if (!skipUpdate)
                        checkForAppUpdate();
                }
            } else {
                String res = this.getIntent().getStringExtra("browser");
                // A "browser" extra of "true", in any letter case, opens the link through
                // LinkHandler.openLinkInPhone; anything else, including no extra, opens it in the
                // app. Both extras are removed so the link is not reopened on the next resume.
                if (res != null && res.toLowerCase().equals("true")) {
                    LinkHandler.openLinkInPhone(this, link, true);
                } else {

                    openLink(link);
                }
                this.getIntent().removeExtra("browser");
                this.getIntent().removeExtra("link");
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }


    }

    @Override
    public void openFragment(Fragment fragment) {

        // The fragment's arguments must be set and carry its tab tag and the ADD_TO_STACK_KEY
        // flag. The fragment to hide is found from the top tag of the current tab's stack, so that
        // stack must not be empty.
        Bundle bundle = fragment.getArguments();
        String tag = bundle.getString(FragmentUtils.TAB_KEY);
        boolean isRootTabFragment = bundle.getBoolean(FragmentUtils.ADD_TO_STACK_KEY);
        FragmentUtils.addShowHideFragment(getSupportFragmentManager(), tabStacks, tag, fragment, getSupportFragmentManager().findFragmentByTag(tabStacks.get(currentTab).elementAt(tabStacks.get(currentTab).size() - 1)), R.id.fragments_container, isRootTabFragment);
        updateToolbarForFragment(fragment);

    }

    @Override
    public void showMessage(String message) {
        try {
            // The message becomes the basket badge text, so "0" hides the badge.
            showBasketBadge(message);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void showWarning(String link) {
        try {
            // The link becomes the only stored cookie entry, and only when no cookies are stored
            // yet.
            if (preferencesHelper.getCookies() == null)
                preferencesHelper.setCookies(new ArrayList<String>() {{
                    add(link);
                }});
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public final void updateToolbarForFragment(Fragment fragment) {

        // Recording currentFragment here tells later back, switch and pop calls which fragment to
        // hide or remove.
        currentFragment = fragment;

        // Full-screen pages hide the bottom bar and drop the update banner without animation.
        // Other pages show the bar and may show the banner, except the basket root, which hides
        // it.
        if (fragment.getClass() == ProductFragment.class ||
                fragment.getClass() == FavoritesFragment.class ||
                fragment.getClass() == OrdersFragment.class ||
                fragment.getClass() == OrderDetailsFragment.class ||
                fragment.getClass() == PaymentResultFragment.class ||
                fragment.getClass() == BasketContainerFragment.class ||
                fragment.getClass() == ProductAboutFragment.class) {

            hideUpdateToast(false);
            bottomNavigation.setVisibility(View.GONE);
        }
        else {

            if (fragment.getClass() == BasketFragment.class) {
                hideUpdateToast(false);
            } else
                showUpdateToast();
            bottomNavigation.setVisibility(View.VISIBLE);
        }

        // Window.setStatusBarColor exists from API 21. Fragments in none of the three groups keep
        // whatever colour was set last.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (fragment.getClass() == HomeFragment.class ||
                    fragment.getClass() == CategoriesFragment.class ||
                    fragment.getClass() == SearchFragment.class ||
                    fragment.getClass() == ProductFragment.class ||
                    fragment.getClass() == ResultListFragment.class ||
                    fragment.getClass() == OrdersFragment.class ||
                    fragment.getClass() == FavoritesFragment.class) {

                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

            } else if (fragment.getClass() == ProductAboutFragment.class) {

                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));

            } else if (fragment.getClass() == BasketFragment.class ||
                    fragment.getClass() == BasketContainerFragment.class ||
                    fragment.getClass() == PaymentResultFragment.class ||
                    fragment.getClass() == OrderDetailsFragment.class) {

                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_dark));
            }

        }
    }

    public final void checkForAppUpdate() {

        // Request the update info from Play's update service
        Context context = getApplicationContext();
        // Falls back to the activity itself when no application context is returned.
        Context mContext = (context == null) ? this : context;

        Task<AppUpdateInfo> appUpdateInfoTask = AppUpdateManagerFactory.create(mContext).getAppUpdateInfo();

        final AppUpdateListener listener = new AppUpdateListener(this);

        // The success listener runs on the main thread; a failed task has no listener attached
        // here.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public final void hideUpdateToast(boolean animate) {
        // Removing the padding returns the space that showUpdateToast reserved. The fade starts on
        // the banner while its visibility is set to GONE at once.
        fragmentsContainer.setPadding(0, 0, 0, 0);
        if (animate) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_scale_out);
            updateToast.startAnimation(animation);
        }
        updateToast.setVisibility(View.GONE);
    }

    public final void initTabs() {

        // The select listener is attached first so that setSelectedItemId at the end reaches it.
        bottomNavigation.setOnNavigationItemSelectedListener(navigationSelectListener);

        homeFragment = HomeFragment.newInstance(true);

        CategoriesFragment categoriesFragment = new CategoriesFragment();

        Bundle categoriesArgs = new Bundle();
        // Each tab root is flagged with ".extra_is_root_fragment" = true, the flag popToRoot stops
        // at.
        categoriesArgs.putBoolean(".extra_is_root_fragment", true);
        categoriesFragment.setArguments(categoriesArgs);
        this.categoriesFragment = categoriesFragment;

        BasketFragment basketFragment = new BasketFragment();

        Bundle basketArgs = new Bundle();
        basketArgs.putBoolean(".extra_is_root_fragment", true);
        basketFragment.setArguments(basketArgs);
        this.basketFragment = basketFragment;

        SearchFragment searchFragment = new SearchFragment();

        Bundle searchArgs = new Bundle();
        searchArgs.putBoolean(".extra_is_root_fragment", true);
        searchFragment.setArguments(searchArgs);
        this.searchFragment = searchFragment;

        LoginFragment accountFragment = new LoginFragment();

        Bundle accountArgs = new Bundle();
        accountArgs.putBoolean(".extra_is_root_fragment", true);
        accountFragment.setArguments(accountArgs);
        this.accountFragment = accountFragment;

        // Stacks start empty, so switchTab builds each tab's root the first time that tab is
        // shown.
        tabStacks = new LinkedHashMap<>();
        tabStacks.put("tab_home", new Stack<>());
        tabStacks.put("tab_categories", new Stack<>());
        tabStacks.put("tab_basket", new Stack<>());
        tabStacks.put("tab_search", new Stack<>());
        tabStacks.put("tab_account", new Stack<>());

        tabHistory = new ArrayList<>();
        tabHistory.add("tab_home");

        tabOrder = new ArrayList<>();
        tabOrder.add("tab_home");
        tabOrder.add("tab_categories");
        tabOrder.add("tab_basket");
        tabOrder.add("tab_search");
        tabOrder.add("tab_account");

        // The reselect listener is attached only after this call, so selecting the default first
        // item goes to the select listener rather than being taken as a reselect.
        bottomNavigation.setSelectedItemId(R.id.navigation_home);
        bottomNavigation.setOnNavigationItemReselectedListener(navigationReselectListener);
    }

    public final void openLink(String link) {

        try {
            // LinkHandler receives this activity as context, fragment callback and network
            // callback, plus currentTab and the shared loading dialog.
            LinkHandlerData linkHandlerData = new LinkHandlerData();
            linkHandlerData.setContext(this);
            linkHandlerData.setCurrentTab(currentTab);
            linkHandlerData.setFragmentInteractionCallback(this);
            linkHandlerData.setLoadingDialog(loadingDialog);
            linkHandlerData.setNetworkCallback(this);

            LinkHandler linkHandler = new LinkHandler(linkHandlerData);
            linkHandler.handleLink(link);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Matches the shop's domain or any subdomain of it, case-insensitively. A null host, as from a
     * relative URI, is not a match.
     */
    private static boolean isShopHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.ROOT);
        return h.equals("shop.example") || h.endsWith(".shop.example");
    }

    public final void popToRoot() {

        // A stack of one already holds only its root.
        if (tabStacks.get(currentTab) != null && tabStacks.get(currentTab).size() == 1) {
            return;
        }

        // Remove every non-root fragment of the current tab
        while (tabStacks.get(currentTab) != null && !tabStacks.get(currentTab).isEmpty() && getSupportFragmentManager().findFragmentByTag(tabStacks.get(currentTab).peek()) != null && !getSupportFragmentManager().findFragmentByTag(tabStacks.get(currentTab).peek()).getArguments().getBoolean(".extra_is_root_fragment")) {

            // Each top fragment is removed in its own committed transaction and its tag popped.
            // The loop stops at a fragment flagged as root or at a tag with no fragment. Example:
            // [root, list, product] loses product, then list, leaving [root].
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(getSupportFragmentManager().findFragmentByTag(tabStacks.get(currentTab).peek()));
            transaction.commit();
            tabStacks.get(currentTab).pop();
        }

        if (tabStacks.get(currentTab) != null) {
            // The root is then shown through FragmentUtils.removeFragment, which receives
            // currentFragment as the fragment being left, and the root becomes current.
            Fragment f = getSupportFragmentManager().findFragmentByTag(tabStacks.get(currentTab).elementAt(0));
            if (f != null) {
                FragmentUtils.removeFragment(getSupportFragmentManager(), f, currentFragment);
                updateToolbarForFragment(f);
            }
        }
    }

    public final void handleBack() {
        // Below-root case: the tag at size-2 belongs to the fragment beneath the top one. For
        // [root, list, product] that is list. Product's tag is popped, currentFragment is passed
        // as the one being left, and list becomes current.
        if (tabStacks.get(currentTab) == null || tabStacks.get(currentTab).size() != 1) {

            if (tabStacks.get(currentTab) != null) {
                String topTag = tabStacks.get(currentTab).elementAt(tabStacks.get(currentTab).size() - 2);
                Fragment topFragment = getSupportFragmentManager().findFragmentByTag(topTag);
                if (topFragment != null) {
                    tabStacks.get(currentTab).pop();
                    FragmentUtils.removeFragment(getSupportFragmentManager(), topFragment, currentFragment);
                    updateToolbarForFragment(topFragment);
                }
            }
        } else {

            // At a tab's root: if the tab second in tabOrder has pages beyond its root, back
            // switches there and shows its top fragment. The tab being left is moved by
            // updateStackToIndexFirst, and the first history entry is dropped.
            int previousTabCount = 0;

            Stack<String> secondTabStack = tabStacks.get(tabOrder.get(1));

            if (secondTabStack != null && secondTabStack.size() > 1) {

                previousTabCount = secondTabStack.size();

                String removedTab = tabOrder.get(0);

                currentTab = tabOrder.get(1);

                BaseFragment.setCurrentTab(currentTab);
                bottomNavigation.setSelectedItemId(getTabMenuId(tabOrder.get(1)));

                if (tabStacks.get(currentTab) != null) {
                    Fragment f = getSupportFragmentManager().findFragmentByTag(tabStacks.get(currentTab).lastElement());
                    if (f != null) {
                        FragmentUtils.showHideTabFragment(getSupportFragmentManager(), f, currentFragment);
                        updateToolbarForFragment(f);
                    }
                }

                StackListManager.updateStackToIndexFirst(tabOrder, removedTab);
                tabHistory.remove(0);
            }

            // Otherwise back falls to the next entry in tabHistory, and with a single entry left
            // the activity finishes. Example: with history [basket, home], basket at its root and
            // a second tab without pages, basket is dropped and home is shown. From [home] alone,
            // finish() runs.
            if (previousTabCount <= 1) {
                if (tabHistory.size() > 1) {
                    tabHistory.remove(0);
                    currentTab = tabHistory.get(0);

                    BaseFragment.setCurrentTab(currentTab);
                    bottomNavigation.setSelectedItemId(getTabMenuId(currentTab));

                    if (tabStacks.get(currentTab) != null) {
                        Fragment f = getSupportFragmentManager().findFragmentByTag(tabStacks.get(currentTab).lastElement());
                        if (f != null) {
                            FragmentUtils.showHideTabFragment(getSupportFragmentManager(), f, currentFragment);
                            updateToolbarForFragment(f);
                        }
                    }
                } else {
                    finish();
                }
            }
        }
    }

    public final int getTabMenuId(String currentTab) {

        // A key that is not one of the five tab keys returns 0.
        int route = 0;

        switch (currentTab) {

            case "tab_home":
                route = R.id.navigation_home;
                break;
            case "tab_categories":
                route = R.id.navigation_categories;
                break;
            case "tab_basket":
                route = R.id.navigation_basket;
                break;
            case "tab_search":
                route = R.id.navigation_search;
                break;
            case "tab_account":
                route = R.id.navigation_user;
                break;
            default:
                break;

        }
        return route;
    }

    public final void switchTab(String tabId) {

        // currentTab and BaseFragment's copy are both updated before any fragment is added. tabId
        // must be one of the five keys created in initTabs.
        currentTab = tabId;
        BaseFragment.setCurrentTab(currentTab);

        // An empty stack means a first visit, so the tab's root from initTabs is added. Home uses
        // addInitialTabFragment, which takes no fragment to hide; the others pass currentFragment
        // to be hidden. Each case then reorders tabOrder and tabHistory around this tab.
        if (tabStacks.get(tabId).size() == 0) {
            switch (tabId) {
                case "tab_home":
                    FragmentUtils.addInitialTabFragment(getSupportFragmentManager(), tabStacks, "tab_home", homeFragment, R.id.fragments_container, true);
                    StackListManager.updateStackIndex(tabOrder, tabId);
                    StackListManager.updateTabStackIndex(tabHistory, tabId);
                    updateToolbarForFragment(homeFragment);
                    break;
                case "tab_categories":
                    FragmentUtils.addAdditionalTabFragment(getSupportFragmentManager(), tabStacks, "tab_categories", categoriesFragment, currentFragment, R.id.fragments_container, true);
                    StackListManager.updateStackIndex(tabOrder, tabId);
                    StackListManager.updateTabStackIndex(tabHistory, tabId);
                    updateToolbarForFragment(categoriesFragment);
                    break;
                case "tab_basket":
                    FragmentUtils.addAdditionalTabFragment(getSupportFragmentManager(), tabStacks, "tab_basket", basketFragment, currentFragment, R.id.fragments_container, true);
                    StackListManager.updateStackIndex(tabOrder, tabId);
                    StackListManager.updateTabStackIndex(tabHistory, tabId);
                    updateToolbarForFragment(basketFragment);
                    break;
                case "tab_search":
                    FragmentUtils.addAdditionalTabFragment(getSupportFragmentManager(), tabStacks, "tab_search", searchFragment, currentFragment, R.id.fragments_container, true);
                    StackListManager.updateStackIndex(tabOrder, tabId);
                    StackListManager.updateTabStackIndex(tabHistory, tabId);
                    updateToolbarForFragment(searchFragment);
                    break;
                case "tab_account":

                    FragmentUtils.addAdditionalTabFragment(getSupportFragmentManager(), tabStacks, "tab_account", accountFragment, currentFragment, R.id.fragments_container, true);
                    StackListManager.updateStackIndex(tabOrder, tabId);
                    StackListManager.updateTabStackIndex(tabHistory, tabId);
                    updateToolbarForFragment(accountFragment);
                    break;
                default:
                    break;

            }
        } else {
            // A revisited tab shows the top fragment of its stack, so it resumes where it was
            // left. If the tag finds no fragment, nothing changes apart from currentTab.
            Fragment f = null;
            if (tabStacks.get(tabId) != null) {
                f = getSupportFragmentManager().findFragmentByTag(tabStacks.get(tabId).lastElement());
            }

            if (f != null) {
                FragmentUtils.showHideTabFragment(getSupportFragmentManager(), f, currentFragment);
                // Update stack index
                StackListManager.updateStackIndex(tabOrder, tabId);
                StackListManager.updateTabStackIndex(tabHistory, tabId);
                updateToolbarForFragment(f);
            }
        }

    }

    public final void showUpdateToast() {

        // The banner appears only when an update is known, not skipped and not already visible,
        // and the user has closed it fewer than two times. From the second close on it stays
        // hidden.
        int closingToastByUser = preferencesHelper.getInt("number_of_closing_update_toast_by_user");
        if (updateAvailable && !skipUpdate && updateToast.getVisibility() != View.VISIBLE && closingToastByUser < 2) {

            // Bottom padding the height of the banner keeps the fragments from being covered by
            // it.
            fragmentsContainer.setPadding(0, 0, 0, (int) this.getResources().getDimension(R.dimen.update_toast_height));
            updateToast.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_scale_in);
            updateToast.startAnimation(animation);

            // The download and close buttons get fresh listeners each time the banner is shown.
            updateToast.findViewById(R.id.update_app).setOnClickListener(new DownloadAppClickListener(MainActivity.this));
            updateToast.findViewById(R.id.close_update_toast).setOnClickListener(new CloseUpdateToastClickListener(MainActivity.this));
        }
    }
}
