/*
 * Drives the home screen against the test server and checks what each section shows and where each
 * tap leads. homeLoaded, from ShopScreenTest, starts the app and waits for the brand list; each
 * test then reads or taps views and checks what appears. The first test compares the sections with
 * server data, including an offer countdown computed from the server's remaining seconds. The
 * other tests tap offers, slider products, brands, shortcuts and an info button, and check which
 * fragment or activity opens and what arguments or URL it gets. After each opened page, Back or
 * the home tab plus shown(main, HomeFragment.class) return to home, so the next lookup finds
 * home's views.
 */
package ir.talneto.gajmarket.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tmall.ultraviewpager.UltraViewPager;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.List;
import java.util.Locale;

import ir.talneto.gajmarket.resultList.model.Brand;

import app.categories.menu.CategoriesFragment;
import app.home.presenter.ResultListFragment;
import app.product.listeners.ProductFragment;

import org.junit.Test;

/** The home screen loads every section from the server, and its items open their pages. */
public class HomeTest extends ShopScreenTest {

    @Test
    public void homeShowsEverySection() throws Exception {
        MainActivity main = homeLoaded();
        UltraViewPager slider = main.findViewById(R.id.ultra_viewpager);
        // The banner pager is expected to hold three pages for the test data.
        assertEquals(3, slider.getAdapter().getCount());
        assertTrue(shows(main, "کنکور") && shows(main, "خودکار"));
        // the timed offers, and their countdown in hours of the server's remaining seconds
        RecyclerView offers = main.findViewById(R.id.gajaneh_rv);
        layout(offers);
        assertEquals(2, offers.getAdapter().getItemCount());
        // Reads the same offers response the app got, so the expected hours follow the server
        // data: 86399 seconds give 86399 / 3600 = 23, which %02d formats as "23", and 7200 seconds
        // give "02".
        long seconds = server.view(null, "api/v5/catalog/gajaneh").getAsJsonObject()
                .getAsJsonObject("remainingTime").get("totalSecond").getAsLong();
        TextView hours = main.findViewById(R.id.home_gajaneh_timer_hour);
        // The timer text fills in only after the offers load, so the wait keeps the comparison
        // from reading an empty view.
        waitUntil(() -> hours.getText().length() > 0);
        assertEquals(String.format(Locale.getDefault(), "%02d", seconds / 3600), hours.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.widget_top_card_view).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.widget_bottom_card_view_four).getVisibility());
        assertTrue(shows(main, "پرفروش‌ها") && shows(main, "لوازم‌التحریر") && shows(main, "به‌زودی"));
        assertTrue(shows(main, "شیمی جامع کنکور") && shows(main, "کوله‌پشتی مدرسه"));
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.manufactures_rv)).getAdapter().getItemCount());
    }

    @Test
    public void offerAndBrandOpenTheProductAndTheBrandsResults() {
        MainActivity main = homeLoaded();
        // Row 1 of the offers list must open the product page whose productId argument is 109.
        tapRow((RecyclerView) main.findViewById(R.id.gajaneh_rv), 1);
        ProductFragment product = shown(main, ProductFragment.class);
        assertEquals("109", product.getArguments().getString("productId"));
        main.onBackPressed();
        shown(main, HomeFragment.class);
        RecyclerView sliders = main.findViewById(R.id.product_slider_middle_rv);
        layout(sliders);
        // Each row of the middle list holds its own horizontal product list; position 2 of the
        // first row's inner list must open product 108.
        tapRow((RecyclerView) sliders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_slider_rv), 2);
        assertEquals("108", shown(main, ProductFragment.class).getArguments().getString("productId"));
        main.onBackPressed();
        shown(main, HomeFragment.class);

        RecyclerView brands = main.findViewById(R.id.manufactures_rv);
        layout(brands);
        // The click goes to the brand image inside the row, not to the row itself; the results
        // that open must start with the Brand entry, ahead of the products.
        brands.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_manufactures_img).performClick();
        ResultListFragment results = firstPage(main);
        assertTrue(results.adapter.getItems().get(0) instanceof Brand);
        assertTrue(shows(main, "خیلی سبز") && shows(main, "زیست‌شناسی دوازدهم - تست"));
        main.onBackPressed();
        shown(main, HomeFragment.class);

        // the shop's own brand
        main.findViewById(R.id.home_gaj_btn_card).performClick();
        // The order matters here: names returns the products in the adapter's display order.
        assertEquals(List.of("شیمی جامع کنکور", "ریاضیات جامع کنکور", "فیزیک دهم - پرسمان"), names(firstPage(main)));
    }

    @Test
    public void shortcutOpensTheCategoriesAndInfoOpensItsPage() {
        MainActivity main = homeLoaded();
        // each shortcut opens the tab of its title, the second one on the categories screen already made
        RecyclerView shortcuts = main.findViewById(R.id.shortcuts_rv);
        for (int i = 0; i < 2; i++) {
            // The title is read from the tapped row after the tap. The categories screen must
            // report it both as the selected tab's text and as the title of the pager's current
            // page, and the tab selection may settle late, hence the wait.
            tapRow(shortcuts, i);
            String title = texts(shortcuts.findViewHolderForAdapterPosition(i).itemView).get(0);
            CategoriesFragment categories = shown(main, CategoriesFragment.class);
            waitUntil(() -> categories.loaded);
            assertEquals(2, categories.tabLayout.getTabCount());
            waitUntil(() -> title.equals(String.valueOf(categories.tabLayout.getTabAt(categories.tabLayout.getSelectedTabPosition()).getText())));
            assertEquals(title, categories.titles.get(categories.viewPager.getCurrentItem()));

            // The return goes through the bottom navigation and waits for home, so the next
            // shortcut is tapped on home's list.
            main.findViewById(R.id.navigation_home).performClick();
            shown(main, HomeFragment.class);
        }
        main.findViewById(R.id.home_back_guarantee).performClick();
        Intent page = waitForStarted(main);
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The info button opens the in-app browser on the base URL plus the page path.
        assertEquals(CommonUtils.BASE_URL + "t/BackGuarantee", page.getStringExtra("url"));
    }
}
