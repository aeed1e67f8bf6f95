/*
 * Opens product pages from home's sliders and checks, against the test server, what they show and
 * what their buttons do. open taps a product in a slider, and loaded waits until the page's last
 * load, the related products list, has an adapter. shown finds a visible fragment without waiting,
 * so callers wrap it in waitUntil. held and cart read what the server stores for a user, so a tap
 * is judged by the server's state, such as cart lines with a variant code or the wish list, and
 * not only by the screen. Tests that buy, like or ask for a notice log a fresh user in before
 * startApp; the rest run as a guest, and other test classes reuse these static helpers.
 */
package ir.talneto.gajmarket.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.categories.menu.CategoriesFragment;
import app.home.presenter.ResultListFragment;
import app.product.listeners.ProductFragment;
import ir.talneto.gajmarket.AppTest;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.views.adapters.BottomSheetSellersAdapter;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The product page, reached by tapping a product on home or in results. */
public class ProductTest extends AppTest {

    /**
     * Ids of home's top and bottom slider lists, passed to open as sliderId.
     */
    public static final int TOP = R.id.product_slider_top_rv, BOTTOM = R.id.product_slider_bottom_rv;

    /** The fragment of the given class the user sees now, or null. */
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // The first visible instance wins; fragments that are hidden or have no attached view are
        // skipped, so a page covered by another one is not returned.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Waits for the product page on screen to finish its chain of loads (the related sliders come last). */
    static ProductFragment loaded(MainActivity main) {
        waitUntil(() -> shown(main, ProductFragment.class) != null && shown(main, ProductFragment.class).relevantRecycler.getAdapter() != null);
        // Returns the page found after the wait, which is a new fragment when a tap has just
        // opened another product.
        return shown(main, ProductFragment.class);
    }

    /** Taps the child-th product of the first slider in the home list sliderId. */
    public static ProductFragment open(MainActivity main, int sliderId, int child) {
        RecyclerView sliders = main.findViewById(sliderId);
        // The outer list gets its adapter and rows asynchronously, and row 0 must exist before its
        // inner slider can be tapped.
        waitUntil(() -> sliders.getAdapter() != null && sliders.getAdapter().getItemCount() > 0);
        layout(sliders);
        // Each outer row holds an inner horizontal list of products; child is a position in row
        // 0's inner list.
        tap(sliders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_slider_rv), child);
        return loaded(main);
    }

    /** Taps a row; a list that asks for its next page as it is laid out changes meanwhile, so lay it out again. */
    static void tap(RecyclerView list, int position) {
        // Layout and lookup repeat until the position has a holder, because a reply to a next-page
        // request can change the list between one layout and the next.
        waitUntil(() -> {
            layout(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void click(ProductFragment page, int id) {
        page.getView().findViewById(id).performClick();
    }

    static String text(ProductFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** What the server holds for the user under a GET path. */
    static String held(String user, String path) {
        try {
            return server.view(user, path).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's cart; the server answers an empty one as an error. */
    static String cart(String user) {
        // For "0" the result is "" and api/v5/cart is never called, so contains checks on an empty
        // cart are simply false; otherwise the cart's JSON text is returned.
        return held(user, "api/v3/cart/count").equals("0") ? "" : held(user, "api/v5/cart");
    }

    @Test
    public void productPageShowsServerData() throws Exception {
        MainActivity main = startApp();
        ProductFragment page = open(main, TOP, 0);
        layout(page.relevantRecycler);
        // The expected count comes from the server, so the label check holds however many reviews
        // other tests have added; with 2 reviews, for example, the label must end in "(2)".
        int reviews = server.view(null, "api/v3/product/101/reviews").getAsJsonArray().size();
        assertEquals("ریاضیات جامع کنکور", text(page, R.id.product_title_txt_view));
        assertEquals("گاج", text(page, R.id.product_manufacture_txt_view));
        // The price is expected in the app's display format, with localized digits and a thousands
        // separator.
        assertEquals("۱۵۷٬۰۰۰", text(page, R.id.product_price_tv));
        assertEquals("گاج مارکت", text(page, R.id.product_seller_txt_view));
        assertEquals(3, page.ultraPagerAdapter.getCount());
        assertTrue(shows(main, "نظرات کاربران (" + reviews + ")"));
        assertTrue(shows(main, "نویسنده: مؤلفان گاج"));
        assertTrue(shows(main, "کالاهای مشابه"));
        // the timed offer runs for a day: the countdown shows hours, not seconds
        assertTrue(text(page, R.id.product_gajane_timer), text(page, R.id.product_gajane_timer).startsWith("23 : "));
    }

    @Test
    public void variantSwitchChangesPriceAndWhatIsBought() throws Exception {
        String user = newUser();
        loginAs(user);
        MainActivity main = startApp();
        // Position 1 of the top slider is a product with variants; its first option button opens a
        // bottom sheet with two values.
        ProductFragment page = open(main, TOP, 1);
        assertEquals("۹۸٬۰۰۰", text(page, R.id.product_price_tv));
        layout(page.combinationRecycler);
        page.combinationRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_combination_btn).performClick();
        RecyclerView values = page.combinationDialog.findViewById(R.id.bottom_sheet_combination_rv);
        assertEquals(2, values.getAdapter().getItemCount());
        // Picking the second value changes both the price and the old price. Adding to cart must
        // then store that value's code, KS-102-2, and not the first value's code.
        tap(values, 1);
        assertEquals("۸۰٬۱۰۰", text(page, R.id.product_price_tv));
        assertEquals("۸۹٬۰۰۰", text(page, R.id.product_old_price_tv));
        click(page, R.id.product_add_to_cart);
        waitUntil(() -> cart(user).contains("KS-102-2"));
        assertFalse(cart(user).contains("KS-102-1"));
    }

    /** A value that no offer can sell (106's black) shows as unavailable, with no add-to-cart. */
    @Test
    public void unavailableVariantCannotBeBought() {
        MainActivity main = startApp();
        ProductFragment page = open(main, R.id.product_slider_middle_rv, 0);
        layout(page.combinationRecycler);
        page.combinationRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.product_combination_btn).performClick();
        RecyclerView values = page.combinationDialog.findViewById(R.id.bottom_sheet_combination_rv);
        assertEquals(3, values.getAdapter().getItemCount());
        layout(values);
        int black = 0;
        // Rows are scanned for the one whose texts include the black label, so the test does not
        // depend on the order of the sheet.
        while (!texts(values.findViewHolderForAdapterPosition(black).itemView).contains("مشکی")) {
            black++;
        }
        tap(values, black);
        // Picking that value shows the unavailable notice and hides the whole add-to-cart
        // container.
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.product_unavailable_container).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.add_to_cart_continer).getVisibility());
    }

    @Test
    public void addToCartAndFromAnotherSeller() throws Exception {
        String user = newUser();
        loginAs(user);
        MainActivity main = startApp();
        ProductFragment page = open(main, TOP, 0);
        click(page, R.id.product_add_to_cart);
        // The cart badge counts items and must read 1 after the first add.
        waitUntil(() -> "1".equals(text(page, R.id.badge_title_tv)));
        assertEquals(main.getString(R.string.product_product_added_message), ShadowToast.getTextOfLatestToast());
        assertTrue(cart(user).contains("GJ-101"));

        click(page, R.id.product_show_sellers_btn);
        RecyclerView sellers = page.bottomDialog.findViewById(R.id.product_sellers_rv);
        layout(sellers);
        assertEquals(2, sellers.getAdapter().getItemCount());
        ((BottomSheetSellersAdapter.ProductSellerViewHolder) sellers.findViewHolderForAdapterPosition(1)).binding.card.performClick();
        waitUntil(() -> "2".equals(text(page, R.id.badge_title_tv)));
        assertTrue(cart(user).contains("GJ-101-AF"));
    }

    @Test
    public void favouriteAddAndRemove() throws Exception {
        String user = newUser();
        loginAs(user);
        MainActivity main = startApp();
        ProductFragment page = open(main, TOP, 0);
        page.likeImage.performClick();
        // The first tap must set product.isFavorite and put the product in the server's wish list;
        // the second tap must clear the flag and leave the wish list empty.
        waitUntil(() -> page.product.isFavorite());
        assertTrue(server.view(user, "api/WishList").toString().contains("ریاضیات جامع کنکور"));
        assertTrue(shows(main, main.getString(R.string.add_to_favorite_list)));
        page.likeImage.performClick();
        waitUntil(() -> !page.product.isFavorite());
        assertEquals(0, server.view(user, "api/WishList").getAsJsonArray().size());
    }

    @Test
    public void notifyMeWhenAvailable() throws Exception {
        String user = newUser();
        loginAs(user);
        MainActivity main = startApp();
        ProductFragment page = open(main, BOTTOM, 0);
        // notifyRequests keeps every notice request the server got; its size before the tap is the
        // index the new request will take.
        int before = server.notifyRequests().size();
        click(page, R.id.product_notify_me_btn_card);
        waitUntil(() -> page.notifyDialog != null && page.notifyDialog.isShowing());
        // The dialog fills the phone field with the mobile number stored in the user's profile.
        String mobile = server.view(user, "api/v3/profile").getAsJsonObject().get("mobile").getAsString();
        assertEquals(mobile, page.notifyPhoneText.getText().toString());
        page.notifyConfirmCard.performClick();
        waitUntil(() -> server.notifyRequests().size() > before);
        String sent = server.notifyRequests().get(before).toString();
        // The request body is checked as text for product id 103 and the number, and it is also
        // the failure message.
        assertTrue(sent, sent.contains("\"ProductId\":\"103\"") && sent.contains(mobile));
        waitUntil(() -> shows(main, main.getString(R.string.notify_me_registered)));
    }

    @Test
    public void notifyMeChecksLoginAndEmail() throws Exception {
        // One baseline serves both halves of the test: neither the guest's tap nor the malformed
        // email may add a request.
        int before = server.notifyRequests().size();
        ProductFragment guest = open(startApp(), BOTTOM, 0);
        click(guest, R.id.product_notify_me_btn_card);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("باید به حساب کاربری خود وارد شوید"));
        // A guest gets a login toast, and notifyDialog stays null because no dialog was made.
        assertNull(guest.notifyDialog);

        loginAs(newUser());
        MainActivity main = startApp();
        ProductFragment page = open(main, BOTTOM, 0);
        click(page, R.id.product_notify_me_btn_card);
        waitUntil(() -> page.notifyDialog != null && page.notifyDialog.isShowing());
        // With the email switch on, a malformed address sets hasError on confirm, before any
        // request is made.
        page.notifyEmailSwitch.performClick();
        page.notifyEmailEdit.setText("not-an-email");
        page.notifyConfirmCard.performClick();
        assertTrue(page.notifyEmailEdit.hasError);
        waitUntil(() -> true);
        assertEquals(before, server.notifyRequests().size());

        // an address on a subdomain, with digits and capitals, is sent
        page.notifyEmailEdit.setText("Reader1@mail.example.com");
        page.notifyConfirmCard.performClick();
        waitUntil(() -> server.notifyRequests().size() > before);
        assertTrue(server.notifyRequests().get(before).toString().contains("Reader1@mail.example.com"));
    }

    @Test
    public void breadcrumbBrandAndMenuNavigate() {
        MainActivity main = startApp();
        ProductFragment page = open(main, TOP, 0);
        RecyclerView crumbs = page.getView().findViewById(R.id.product_breadcrumb_rv);
        tap(crumbs, 6); // the fourth crumb: a separator row stands between crumbs
        waitUntil(() -> shown(main, ResultListFragment.class) != null && shows(main, "ریاضیات جامع کنکور"));
        main.onBackPressed();

        // The earlier page reference may be stale after Back, so the page is fetched again through
        // loaded.
        page = loaded(main);
        click(page, R.id.product_manufacture_txt_view);
        waitUntil(() -> shown(main, ResultListFragment.class) != null && shows(main, "شیمی جامع کنکور"));
        // Brand results start with a Brand entry, as HomeTest checks, so row 1 is the first
        // product.
        tap(shown(main, ResultListFragment.class).recyclerView, 1);
        page = loaded(main);
        assertEquals("شیمی جامع کنکور", text(page, R.id.product_title_txt_view));

        click(page, R.id.product_img_menu);
        // The popup's basket button switches the bottom navigation to the basket tab.
        page.popupMenu.getContentView().findViewById(R.id.popup_menu_basket_btn).performClick();
        assertEquals(R.id.navigation_basket, main.bottomNavigation.getSelectedItemId());

        // 106's second crumb opens its top menu's tab with that crumb's items shown
        main.findViewById(R.id.navigation_home).performClick();
        page = open(main, R.id.product_slider_middle_rv, 0);
        tap(page.getView().findViewById(R.id.product_breadcrumb_rv), 2);
        waitUntil(() -> shown(main, CategoriesFragment.class) != null && shown(main, CategoriesFragment.class).loaded);
        CategoriesFragment categories = shown(main, CategoriesFragment.class);
        // The tab on show is read from the pager; the tab strip may select it later, hence the
        // wait that follows.
        int tab = categories.viewPager.getCurrentItem();
        assertEquals("لوازم‌التحریر", categories.titles.get(tab));
        waitUntil(() -> categories.tabLayout.getSelectedTabPosition() == tab);
        // The texts of that tab's menuList are read; containsAll allows extra items, and the list
        // itself is the failure message.
        List<String> items = texts(categories.pages.get(tab).menuList);
        assertTrue(items.toString(), items.containsAll(List.of("نوشت‌افزار", "خودکار", "دفتر")));
    }
}
