/*
 * Feeds the app links from three sources and checks where each one lands: an extra given to the
 * splash screen, home's banners and widgets, and VIEW intents given straight to MainActivity.
 * Every test builds its activities with Robolectric, then waits for the next started intent or for
 * the fragment shown. The tests count POST /api/v3/catalog/menu lines in the server log
 * (ShopScreenTest.requests) to tell links that were looked up on the server from those that were
 * not. The last test follows an account link into BrowserActivity and checks that the WebView
 * holds the stored login cookie.
 */
package ir.talneto.gajmarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.tmall.ultraviewpager.UltraViewPager;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.splash.SplashActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

import java.util.List;

import app.categories.subcategory.SubCategoryFragment;
import app.home.presenter.ResultListFragment;
import app.product.listeners.ProductFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Links the app is handed or shows open their screens, and pages outside the shop open in the in-app browser. */
public class LinkTest extends ShopScreenTest {

    /**
     * Goes back, then waits until home is the current fragment again, so the next findViewById
     * sees home's widgets.
     */
    private static void backHome(MainActivity main) {
        main.onBackPressed();
        shown(main, HomeFragment.class);
    }

    @Test
    public void pushLinkOpensItsProduct() {
        // The splash screen gets the link as an extra and passes it on in the intent it starts;
        // that intent then becomes MainActivity's launch intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("link", "jame-riazi-konkur")).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForStarted(splash)).setup().get();
        ProductFragment product = shown(main, ProductFragment.class);
        assertEquals("101", product.getArguments().getString("productId"));
        // The count covers the whole launch, so a second lookup of the same link would fail this
        // check.
        assertEquals(1, requests("POST /api/v3/catalog/menu"));
    }

    @Test
    public void homeLinksOpenSearchCategoryBrandAndParentCategory() {
        MainActivity main = homeLoaded();
        PagerAdapter slides = ((UltraViewPager) main.findViewById(R.id.ultra_viewpager)).getAdapter();
        ((View) slides.instantiateItem(new FrameLayout(main), 1)).performClick();
        ResultListFragment search = firstPage(main);
        assertEquals("رمان", search.query);
        assertEquals(List.of("سمفونی مردگان", "کلیدر (دوره ۱۰ جلدی)"), names(search));
        backHome(main);

        // the widgets take their taps once drawn
        main.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
        main.findViewById(R.id.widget_top_card_view).performClick();
        // The top widget opens category results: the query is the category name, and the first
        // page holds four products.
        ResultListFragment category = firstPage(main);
        assertEquals("کتاب کمک‌درسی", category.query);
        assertEquals(4, names(category).size());
        backHome(main);

        main.findViewById(R.id.widget_bottom_card_view_three).performClick();
        ResultListFragment brand = firstPage(main);
        assertEquals("خیلی سبز", brand.query);
        assertEquals(List.of("زیست‌شناسی دوازدهم - تست"), names(brand));
        backHome(main);

        // This widget opens a subcategory grid rather than results, and the grid's categoryName
        // carries the target.
        main.findViewById(R.id.widget_middle_card_view_two).performClick();
        SubCategoryFragment grid = shown(main, SubCategoryFragment.class);
        assertEquals("لوازم‌التحریر", grid.categoryName);
    }

    @Test
    public void shopLinksOpenHomeOrTheBrowserWhereTheServerCannotPlaceThem() {
        startApp();
        Intent root = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/"));
        // The site root leads to home. The test waits for the single menu request, and
        // getNextStartedActivity returning null shows that no other activity was started.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, root).setup().get();
        waitUntil(() -> requests("POST /api/v3/catalog/menu") == 1);
        shown(home, HomeFragment.class);
        assertNull(shadowOf(home).getNextStartedActivity());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/t/terms"));
        // A path on the shop host leads to the in-app browser, with the URL passed on unchanged.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent page = waitForStarted(main);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/t/terms", page.getStringExtra("url"));

        // the shop's other site opens outside the app, in Chrome first
        Intent site = new Intent(Intent.ACTION_VIEW, Uri.parse("https://x6.shop.example/app"));
        Intent outside = waitForStarted(Robolectric.buildActivity(MainActivity.class, site).setup().get());
        assertEquals("com.android.chrome", outside.getPackage());
        assertEquals("https://x6.shop.example/app", outside.getDataString());
        // Across all three links, only two menu requests are logged.
        assertEquals(2, requests("POST /api/v3/catalog/menu"));
    }

    @Test
    public void outsideLinkOpensTheBrowserWithoutAskingTheShop() {
        startApp();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/page"));
        // A host outside the shop goes straight to the browser; the zero count below shows that no
        // menu request was made for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent page = waitForStarted(main);
        // The started intent is run, to check that BrowserActivity loads the URL it carries and
        // that its back button finishes the activity.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        assertEquals("https://other.example/page", shadowOf(browser.webView).getLastLoadedUrl());
        assertEquals(0, requests("POST /api/v3/catalog/menu"));
        browser.findViewById(R.id.browser_back_img).performClick();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void browserPageGetsTheUsersCookie() {
        loginAs(newUser());
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_user).performClick();
        // The account screen is built only after the tab tap, so the card is looked up once it
        // exists.
        waitUntil(() -> main.findViewById(R.id.account_questions_card_container) != null);
        main.findViewById(R.id.account_questions_card_container).performClick();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, waitForStarted(main)).setup().get();
        waitUntil(() -> shadowOf(browser.webView).getLastLoadedUrl() != null);
        assertEquals(CommonUtils.FAQ_URL, shadowOf(browser.webView).getLastLoadedUrl());
        String cookie = new SharedPreferencesHelper().getCookies();
        // Only the first name=value pair of the stored cookie string has to appear in the
        // WebView's cookie: for "sid=abc; path=/", split and trim give "sid=abc".
        assertTrue(CookieManager.getInstance().getCookie(CommonUtils.FAQ_URL).contains(cookie.split(";")[0].trim()));
    }
}
