/*
 * Robolectric tests that drive the basket tab of the main screen against a test server, with each
 * test checking what the screen shows against the server's own record of the cart. shopper seeds a
 * new user's cart over the API and logs the device in, startApp and openBasket bring up the tab,
 * and cart reads the server's copy for comparison. Actions are awaited by reference: a test keeps
 * basket.cart, acts, and then waitForNewCart blocks until the fragment holds a different cart
 * object and lays out the product list again so row view holders exist. The after-method resets
 * the static foreign-sell flag so one test's currency choice can't reach the next.
 */
package ir.talneto.gajmarket.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.time.Duration;

import app.basket.fragment.BasketFragment;
import ir.talneto.gajmarket.AppTest;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.views.adapters.viewHolders.BasketListViewHolder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The basket tab with a new user's cart. */
public class BasketTest extends AppTest {

    /** A new user with these [sku, quantity] pairs in the cart, logged in on the device. */
    static String shopper(Object... skuQuantity) {
        // Arguments are read two at a time as sku then quantity, so an odd count makes
        // skuQuantity[i + 1] run past the end and throw.
        String user = newUser();
        // The cart is filled through a server session of its own, and loginAs runs only
        // afterwards, so the app finds the items already stored when it first asks for the cart.
        String cookie = server.login(user, "123456");
        for (int i = 0; i < skuQuantity.length; i += 2) {
            // The sku is quoted and the quantity left bare so it goes as a JSON number; ("GJ-101",
            // 2) posts {"sku":"GJ-101","quantity":2}.
            post("api/v3/cart", "{\"sku\":\"" + skuQuantity[i] + "\",\"quantity\":" + skuQuantity[i + 1] + "}", cookie);
        }
        loginAs(user);
        return user;
    }

    /**
     * The server's view of the cart, independent of anything the fragment has drawn, so tests can
     * tell a real change from a local one.
     */
    static JsonObject cart(String user) throws Exception {
        return server.view(user, "api/v5/cart").getAsJsonObject();
    }

    /**
     * Depth-first search: each fragment is tested first and then its child fragments, before the
     * next sibling. Only added, visible fragments are returned, so a hidden instance of the same
     * type is passed over. The result is null when nothing matches, and the cast holds because
     * isInstance checked the type first.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return (T) f;
            }
            // Only added fragments are searched into, since a fragment that isn't added has no
            // child fragments to look through.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /** Taps the basket tab and waits for the cart. */
    BasketFragment openBasket(MainActivity main) {
        main.findViewById(R.id.navigation_basket).performClick();
        // The fragment can exist before its cart arrives, so both conditions are needed. The
        // lambda calls find again on every poll because the fragment may appear only between
        // polls.
        waitUntil(() -> find(main, BasketFragment.class) != null && find(main, BasketFragment.class).cart != null);
        BasketFragment basket = find(main, BasketFragment.class);
        // Without a layout pass the RecyclerView binds no rows, and row() would return null.
        layout(basket.productRecyclerView);
        return basket;
    }

    /** Waits for the next cart the server sends after an action. */
    static void waitForNewCart(BasketFragment basket, Object old) {
        // The check is by reference, so any cart object the server sends counts, even one with the
        // same content. If the action never replaces the cart, this condition never becomes true.
        waitUntil(() -> basket.cart != old);
        layout(basket.productRecyclerView);
    }

    /**
     * Returns null for a position that isn't laid out, which is why every helper that waits for a
     * cart calls layout first.
     */
    BasketListViewHolder row(BasketFragment basket, int i) {
        return (BasketListViewHolder) basket.productRecyclerView.findViewHolderForAdapterPosition(i);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tapDialogButton(int id) {
        // Always acts on the most recent dialog, so it must follow the tap that opened the wanted
        // confirm dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }


    @After
    public void resetCurrency() {
        // foreignSell is static and outlives a single test; currencySwitchShowsForeignPrices sets
        // it to true.
        MainActivity.foreignSell = false;
    }

    @Test
    public void viewCartShowsItemsAndTotals() throws Exception {
        String user = shopper("GJ-101", 2, "PN-107", 1);
        MainActivity main = startApp();
        BasketFragment basket = openBasket(main);
        assertEquals(2, basket.productAdapter.getItemCount());
        assertTrue(text(row(basket, 0).itemView, R.id.item_basket_product_title_tv).contains("ریاضیات جامع کنکور"));
        assertEquals("2", row(basket, 0).productCountEt.getText().toString());
        // 2 x 157,000 + 22,000
        assertEquals("336,000", text(basket.rootView, R.id.basket_payable_cost_tv));
        // The server's total agrees with the label, so the screen shows the server's figure rather
        // than its own sum.
        assertEquals(336000, cart(user).get("paymentTotal").getAsLong());
    }

    @Test
    public void changeQuantityWithinLimit() throws Exception {
        String user = shopper("GJ-101", 1, "CH-104", 1);
        MainActivity main = startApp();
        BasketFragment basket = openBasket(main);
        Object shown = basket.cart;
        row(basket, 0).incrementCountButtonCb.performClick();
        // Moves the main looper's clock on by a second so the quantity change, which goes out
        // after a delay, reaches the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitForNewCart(basket, shown);
        assertEquals("2", row(basket, 0).productCountEt.getText().toString());
        // quantity counts lines from 1, so this is the first item's count.
        assertEquals(2, quantity(user, 1));

        // CH-104 allows 2: a second tap before the update goes shows the limit message
        row(basket, 1).incrementCountButtonCb.performClick();
        // Both taps come before the delay runs out, so the count passes CH-104's limit locally and
        // the limit message appears.
        row(basket, 1).incrementCountButtonCb.performClick();
        layout(basket.productRecyclerView);
        assertEquals(View.VISIBLE, row(basket, 1).maxAmountMessageContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // pendingPosition returns to -1 once no row update is waiting.
        waitUntil(() -> basket.pendingPosition == -1);
        // The server still holds 1 for CH-104, so neither of the over-limit taps was stored.
        assertEquals(1, quantity(user, 2));

        // a cleared count field leaves the buttons working
        row(basket, 0).productCountEt.setText("");
        row(basket, 0).decreaseCountButtonCv.performClick();
        row(basket, 0).productCountEt.setText("");
        row(basket, 0).incrementCountButtonCb.performClick();
    }

    static int quantity(String user, int line) throws Exception {
        return cart(user).getAsJsonArray("items").get(line - 1).getAsJsonObject().get("quantity").getAsInt();
    }

    @Test
    public void removeItem() throws Exception {
        String user = shopper("GJ-101", 1, "PN-107", 3);
        MainActivity main = startApp();
        BasketFragment basket = openBasket(main);
        Object shown = basket.cart;
        // Row 0 is GJ-101, the first pair given to shopper.
        row(basket, 0).deleteItemButtonCv.performClick();
        tapDialogButton(R.id.dialog_positive_cv);
        waitForNewCart(basket, shown);
        assertEquals(1, basket.productAdapter.getItemCount());
        assertEquals(1, cart(user).getAsJsonArray("items").size());
        // The remaining line is PN-107, so the tapped row's item was the one removed.
        assertEquals("PN-107", cart(user).getAsJsonArray("items").get(0).getAsJsonObject().get("sku").getAsString());

        // the last one: the empty basket shows
        row(basket, 0).deleteItemButtonCv.performClick();
        tapDialogButton(R.id.dialog_positive_cv);
        // For the last item the test waits on the empty placeholder rather than on a new cart
        // object.
        View empty = basket.rootView.findViewById(R.id.basket_empty_place_holder);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void applyAndRemoveDiscountCode() throws Exception {
        String user = shopper("GJ-101", 2);
        MainActivity main = startApp();
        BasketFragment basket = openBasket(main);
        // The code field sits in a container that must be opened before the text and button are
        // used.
        basket.rootView.findViewById(R.id.basket_discount_code_container).performClick();
        Object shown = basket.cart;
        basket.discountEditText.setText("gaj10");
        basket.discountCard.performClick();
        waitForNewCart(basket, shown);
        // 10% of 314,000
        assertEquals(NumberFormat.getNumberInstance().format(31400), text(basket.rootView, R.id.basket_discount_cost_tv));
        // The server stores the code in upper case although "gaj10" was typed.
        assertEquals("GAJ10", cart(user).getAsJsonObject("discountBox").get("code").getAsString());

        shown = basket.cart;
        basket.rootView.findViewById(R.id.basket_discount_code_delete_code_btn).performClick();
        tapDialogButton(R.id.delete_discount_confirm_action_cv);
        waitForNewCart(basket, shown);
        // After removal the cart carries no discountBox key at all, not an empty one.
        assertFalse(cart(user).has("discountBox"));
        assertEquals(View.GONE, basket.rootView.findViewById(R.id.basket_discount_container_rl).getVisibility());
    }

    /** Removing an item takes the cart below its code's minimum: the warning shows and the confirm button does nothing. */
    @Test
    public void cartWarningTurnsConfirmOff() throws Exception {
        shopper("GJ-101", 1, "PN-107", 1);
        MainActivity main = startApp();
        BasketFragment basket = openBasket(main);
        basket.rootView.findViewById(R.id.basket_discount_code_container).performClick();
        Object shown = basket.cart;
        // This code's minimum is met by the two-item cart, so it applies before the removal below.
        basket.discountEditText.setText("NEW20000");
        basket.discountCard.performClick();
        waitForNewCart(basket, shown);

        shown = basket.cart;
        row(basket, 0).deleteItemButtonCv.performClick();
        tapDialogButton(R.id.dialog_positive_cv);
        waitForNewCart(basket, shown);
        assertEquals(View.VISIBLE, basket.warningsText.getVisibility());
        // View.performClick returns false when no click listener is attached, so the button has
        // none while the warning shows.
        assertFalse(basket.confirmButton.performClick());
    }

    @Test
    public void wrongOrEmptyDiscountCodeShowsMessage() throws Exception {
        String user = shopper("GJ-101", 1);
        MainActivity main = startApp();
        BasketFragment basket = openBasket(main);
        basket.discountEditText.setText("");
        // With an empty field the apply button has no listener, so an empty code can't be sent.
        assertFalse(basket.discountCard.hasOnClickListeners());

        basket.discountEditText.setText("NOPE");
        basket.discountCard.performClick();
        TextView error = basket.rootView.findViewById(R.id.basket_discount_code_error_tv);
        // A rejected code shows an inline error under the field, not a toast.
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("کد تخفیف معتبر نیست", error.getText().toString());
        assertFalse(cart(user).has("discountBox"));
    }

    @Test
    public void applyAndRemoveGiftCard() throws Exception {
        String user = shopper("GJ-101", 1);
        MainActivity main = startApp();
        BasketFragment basket = openBasket(main);
        basket.rootView.findViewById(R.id.basket_gift_card_container).performClick();
        Object shown = basket.cart;
        basket.giftCardEditText.setText("GIFT-50000");
        basket.giftCardCard.performClick();
        waitForNewCart(basket, shown);
        // The applied card appears as one row in the gift card list.
        assertEquals(1, basket.giftCardAdapter.getItemCount());
        // 157,000 - 50,000
        assertEquals("107,000", text(basket.rootView, R.id.basket_payable_cost_tv));
        assertEquals(1, cart(user).getAsJsonArray("giftCards").size());

        shown = basket.cart;
        // The gift card list needs its own layout pass before its row can be found.
        layout(basket.giftCardRecyclerView);
        basket.giftCardRecyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_basket_gift_card_delete_iv).performClick();
        tapDialogButton(R.id.dialog_positive_cv);
        waitForNewCart(basket, shown);
        // Unlike the discount code, the giftCards array stays present and becomes empty.
        assertEquals(0, cart(user).getAsJsonArray("giftCards").size());
        assertEquals("157,000", text(basket.rootView, R.id.basket_payable_cost_tv));
    }

    @Test
    public void wrongOrEmptyGiftCardShowsMessage() throws Exception {
        String user = shopper("GJ-101", 1);
        MainActivity main = startApp();
        BasketFragment basket = openBasket(main);
        basket.giftCardEditText.setText("");
        // As with discount codes, the button has no listener while the field is empty.
        assertFalse(basket.giftCardCard.hasOnClickListeners());

        basket.giftCardEditText.setText("GIFT-0");
        basket.giftCardCard.performClick();
        // A rejected gift card is reported by a toast, unlike the discount code's inline error.
        waitUntil(() -> "کارت هدیه معتبر نیست".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, cart(user).getAsJsonArray("giftCards").size());
    }

    @Test
    public void currencySwitchShowsForeignPrices() throws Exception {
        shopper("GJ-101", 1);
        MainActivity main = startApp();
        BasketFragment basket = openBasket(main);
        Object shown = basket.cart;
        basket.currencySwitchLayout.performClick();
        waitForNewCart(basket, shown);
        // The switch changes both the cart's own flag and the static MainActivity.foreignSell.
        assertTrue(basket.cart.isForeign());
        assertTrue(MainActivity.foreignSell);
        // 157,000 toman at 25,000 a dollar
        assertEquals("6.28", text(basket.rootView, R.id.basket_payable_cost_tv));
        // The currency label changes to the dollar sign along with the amount.
        assertEquals(main.getString(R.string.all_dollar_sign), text(basket.rootView, R.id.basket_payable_cost_currency_tv));

        shown = basket.cart;
        // A second tap switches back to toman, and the payable figure returns to the plain price.
        basket.currencySwitchLayout.performClick();
        waitForNewCart(basket, shown);
        assertFalse(basket.cart.isForeign());
        assertEquals("157,000", text(basket.rootView, R.id.basket_payable_cost_tv));
    }
}
