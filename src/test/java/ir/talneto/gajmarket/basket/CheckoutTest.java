/*
 * Robolectric tests of checkout, from the basket's confirm button through the address and payment
 * steps to the bank hand-off and the result page that the bank's return link opens. customer seeds
 * server state, the step helpers wait until each step's fragment is found and its data loaded, and
 * tapContinue presses the container's shared continue button, which moves from address to payment
 * and from payment to placing the order. Screens started for a result (login, profile form,
 * address editor) are not run on their own: tests read the started intent from the shadow
 * activity, make the change on the server directly, and hand a result back with receiveResult.
 * sent counts logged requests, so tests can show that a call was or wasn't made.
 */
package ir.talneto.gajmarket.basket;

import static ir.talneto.gajmarket.basket.BasketTest.find;
import static ir.talneto.gajmarket.basket.BasketTest.shopper;
import static ir.talneto.gajmarket.basket.BasketTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.NumberFormat;
import java.util.Locale;

import app.basket.address.BasketAddressFragment;
import app.basket.fragment.BasketFragment;
import app.basket.payment.BasketPaymentFragment;
import app.basket.ui.BasketContainerFragment;
import app.payment.result.PaymentResultFragment;
import app.product.listeners.ProductFragment;
import ir.talneto.gajmarket.AppTest;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.IncompleteInformationActivity;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.loginRegister.LoginRegisterActivity;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.product.ProductTest;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.adapters.viewHolders.AddressBasketViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** From the basket's continue button to the bank and back. */
public class CheckoutTest extends AppTest {

    /**
     * The request body for one saved address, posted as is to the address endpoint.
     */
    static final String ADDRESS = "{\"firstname\":\"مریم\",\"lastname\":\"احمدی\",\"address\":\"خیابان آزادی، پلاک ۵\","
            + "\"cellphoneNumber\":\"09350000000\",\"postalCode\":\"1234567890\",\"stateId\":\"1\",\"cityId\":\"101\"}";

    /** A new user with a complete profile, an address in Tehran and one GJ-101 in the cart. */
    static String customer(boolean withAddress) {
        // shopper has already logged the device in; this second server session only fills in the
        // profile and address.
        String user = shopper("GJ-101", 1);
        String cookie = server.login(user, "123456");
        // Setting first and last name completes the profile; without it the continue button opens
        // the profile form instead, as incompleteProfileOpensTheProfileForm shows.
        post("api/v3/customer", "{\"firstname\":\"مریم\",\"lastname\":\"احمدی\"}", cookie);
        if (withAddress) {
            post("api/v3/address", ADDRESS, cookie);
        }
        return user;
    }

    /** Basket tab, then its continue button. */
    void tapContinueInBasket(MainActivity main) {
        main.findViewById(R.id.navigation_basket).performClick();
        // The same wait as BasketTest.openBasket but without a layout pass, since only the confirm
        // button is used.
        waitUntil(() -> find(main, BasketFragment.class) != null && find(main, BasketFragment.class).cart != null);
        find(main, BasketFragment.class).confirmButton.performClick();
    }

    BasketAddressFragment addressStep(MainActivity main) {
        // addressAdapter is set only once addresses have loaded, so waiting for it keeps the list
        // from being read empty.
        waitUntil(() -> find(main, BasketAddressFragment.class) != null
                && find(main, BasketAddressFragment.class).addressAdapter != null);
        BasketAddressFragment step = find(main, BasketAddressFragment.class);
        layout(step.addressList);
        return step;
    }

    /** Chooses the first address and waits for its shipping methods. */
    void chooseAddress(BasketAddressFragment step) {
        ((AddressBasketViewHolder) step.addressList.findViewHolderForAdapterPosition(0)).addressRadioButton.performClick();
        // Choosing an address loads that address's shipping methods; the wait ends once at least
        // one row exists.
        waitUntil(() -> step.shipmentMethodAdapter.getItemCount() > 0);
        layout(step.shipmentMethodList);
    }

    BasketPaymentFragment paymentStep(MainActivity main) {
        // The payment fragment can be found before its banks load or its root shows, so all three
        // conditions must hold.
        waitUntil(() -> find(main, BasketPaymentFragment.class) != null && find(main, BasketPaymentFragment.class).banks != null
                && find(main, BasketPaymentFragment.class).rootView.findViewById(R.id.payment_root).getVisibility() == View.VISIBLE);
        return find(main, BasketPaymentFragment.class);
    }

    void tapContinue(MainActivity main) {
        // One continue button in the container serves every step.
        find(main, BasketContainerFragment.class).continueButtonCard.performClick();
    }

    /** Toman amounts show in the device's digits. */
    static String amount(long toman) {
        // Uses the default locale, so in an English locale amount(182000) gives "182,000", and the
        // expectation follows whatever digits the device uses.
        return NumberFormat.getNumberInstance().format(toman);
    }

    static JsonArray orders(String user) throws Exception {
        return server.view(user, "api/v3/order").getAsJsonArray();
    }

    @Test
    public void continueToCheckoutShowsAddressStep() {
        customer(true);
        MainActivity main = startApp();
        // sent returns how many matching requests have been logged so far, here successful
        // checkout validations.
        long validated = sent("GET /api/v3/checkout/validate -> 200");
        tapContinueInBasket(main);
        BasketAddressFragment step = addressStep(main);
        // Exactly one more validation, so the confirm button makes one validate call before
        // opening the address step.
        assertEquals(validated + 1, sent("GET /api/v3/checkout/validate -> 200"));
        assertTrue(texts(step.addressList).stream().anyMatch(t -> t.contains("خیابان آزادی، پلاک ۵")));
    }

    /** A guest's cart: the basket shows it, continue asks for a login, and the address step goes on with it. */
    @Test
    public void guestCartGoesOnAfterLogin() throws Exception {
        // Data is seeded only through a server session and loginAs is never called, so the app
        // starts as a guest.
        String user = newUser();
        String cookie = server.login(user, "123456");
        post("api/v3/customer", "{\"firstname\":\"مریم\",\"lastname\":\"احمدی\"}", cookie);
        post("api/v3/address", ADDRESS, cookie);
        MainActivity main = startApp();
        // Adds the first product of the TOP list to the guest's cart from its product page.
        ProductFragment page = ProductTest.open(main, ProductTest.TOP, 0);
        page.getView().findViewById(R.id.product_add_to_cart).performClick();
        // The badge showing 1 confirms the add went through before leaving the page.
        waitUntil(() -> "1".equals(text(page.getView(), R.id.badge_title_tv)));
        main.onBackPressed();

        main.findViewById(R.id.navigation_basket).performClick();
        waitUntil(() -> find(main, BasketFragment.class) != null && find(main, BasketFragment.class).cart != null);
        BasketFragment basket = find(main, BasketFragment.class);
        layout(basket.productRecyclerView);
        assertEquals(1, basket.productAdapter.getItemCount());
        // As a guest, confirm starts the login screen for a result instead of opening the address
        // step.
        basket.confirmButton.performClick();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // the splash's start of the main screen may still stand first in the list
        waitUntil(() -> (asked[0] = shadowOf(main).getNextStartedActivityForResult()) != null
                && asked[0].intent.getComponent().getClassName().equals(LoginRegisterActivity.class.getName()));
        // Robolectric doesn't run the started activity, so the test builds it from the captured
        // intent.
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class, asked[0].intent).setup().get();
        waitUntil(() -> login.findViewById(R.id.account_login_btn) != null && login.findViewById(R.id.account_login_btn).isShown());
        ((EditText) login.findViewById(R.id.account_login_username_edt_txt)).setText(user);
        ((EditText) login.findViewById(R.id.account_login_password_edt_txt)).setText("123456");
        login.findViewById(R.id.account_login_btn).performClick();
        // The login screen finishes itself on success, after which its result code can be read.
        waitUntil(login::isFinishing);
        // Hands the login's result to the main activity as if the login screen had returned.
        shadowOf(main).receiveResult(asked[0].intent, shadowOf(login).getResultCode(), null);

        addressStep(main);
        // The item added as a guest is now in the logged-in user's server cart.
        assertTrue(server.view(user, "api/v5/cart").toString().contains("GJ-101"));
    }

    @Test
    public void incompleteProfileOpensTheProfileForm() throws Exception {
        // shopper alone leaves the profile incomplete.
        String user = shopper("GJ-101", 1);
        MainActivity main = startApp();
        tapContinueInBasket(main);
        ShadowActivity.IntentForResult[] form = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (form[0] = shadowOf(main).getNextStartedActivityForResult()) != null
                && form[0].intent.getComponent().getClassName().equals(IncompleteInformationActivity.class.getName()));
        // The form receives the user's data under "user_info", and its mobile is the username used
        // at login.
        assertEquals(user, form[0].intent.<User>getParcelableExtra("user_info").getMobile());

        // the user completes the form; the basket then goes on to the address step
        post("api/v3/customer", "{\"firstname\":\"مریم\",\"lastname\":\"احمدی\"}", server.login(user, "123456"));
        // After RESULT_OK the basket checks again and, with the profile now complete, goes on.
        shadowOf(main).receiveResult(form[0].intent, Activity.RESULT_OK, null);
        waitUntil(() -> find(main, BasketAddressFragment.class) != null);
    }

    @Test
    public void chooseOrAddAddress() throws Exception {
        // No address is saved, so the address step shows its empty placeholder.
        String user = customer(false);
        MainActivity main = startApp();
        tapContinueInBasket(main);
        waitUntil(() -> find(main, BasketAddressFragment.class) != null
                && find(main, BasketAddressFragment.class).getView().findViewById(R.id.basket_address_empty_place_holder).getVisibility() == View.VISIBLE);
        BasketAddressFragment step = find(main, BasketAddressFragment.class);
        step.getView().findViewById(R.id.activity_address_empty_place_holder_add_address_btn).performClick();
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        // The placeholder's add button starts the address editor for a result.
        assertEquals(AddressAddEditActivity.class.getName(), add.intent.getComponent().getClassName());

        // the address screen saves one and returns
        post("api/v3/address", ADDRESS, server.login(user, "123456"));
        // RESULT_OK makes the step reload its addresses and pick up the one just posted.
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK, null);
        step = addressStep(main);
        chooseAddress(step);
        assertTrue(step.addressAdapter.getItemAt(0).isSelected());
        // The seeded address offers two shipping methods.
        assertEquals(2, step.shipmentMethodAdapter.getItemCount());
    }

    @Test
    public void continueWithoutAddressShowsMessage() {
        customer(true);
        MainActivity main = startApp();
        tapContinueInBasket(main);
        BasketAddressFragment step = addressStep(main);
        // Counts validations of any status, to show that none are sent from here on.
        long validated = sent("GET /api/v3/checkout/validate");
        tapContinue(main);
        // Runs any work the continue tap posted before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shows(main, main.getString(R.string.please_select_address)));
        assertFalse(step.loadingDialog.isShowing());
        // The request count is unchanged, so no validation was sent without an address.
        assertEquals(validated, sent("GET /api/v3/checkout/validate"));
        assertNull(find(main, BasketPaymentFragment.class));
    }

    @Test
    public void chooseShippingMethod() throws Exception {
        String user = customer(true);
        MainActivity main = startApp();
        tapContinueInBasket(main);
        BasketAddressFragment step = addressStep(main);
        chooseAddress(step);
        // Picks the second shipping method rather than the first one offered.
        step.shipmentMethodList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_basket_address_shipment_root).performClick();
        tapContinue(main);
        BasketPaymentFragment payment = paymentStep(main);
        // The payment step's delivery label names the chosen method.
        assertEquals("(پیک)", text(payment.rootView, R.id.payment_delivery_detail_type_title_tv));
        String addressId = step.addressAdapter.getItemAt(0).getId();
        JsonArray methods = server.view(user, "api/v4/checkout/shipmentmethod/" + addressId).getAsJsonArray();
        // The server marks method 1 as selected, in the same order as the list on screen.
        assertTrue(methods.get(1).getAsJsonObject().get("selected").getAsBoolean());
    }

    @Test
    public void paymentSummaryAndUseCredit() throws Exception {
        String user = customer(true);
        // Gives the user 20,000 in reward credit to spend on the payment step.
        server.setRewardPoints(user, 20000);
        MainActivity main = startApp();
        tapContinueInBasket(main);
        chooseAddress(addressStep(main));
        tapContinue(main);
        BasketPaymentFragment payment = paymentStep(main);
        // 157,000 + 25,000 post
        assertEquals(amount(182000), text(payment.rootView, R.id.payment_payable_cost_tv));
        assertEquals(amount(20000), text(payment.rootView, R.id.payment_current_credit_tv));

        SwitchCompat credit = payment.rootView.findViewById(R.id.payment_use_credit_switch);
        credit.performClick();
        TextView payable = payment.rootView.findViewById(R.id.payment_payable_cost_tv);
        // Using credit lowers the payable amount by the whole credit: 182,000 - 20,000 = 162,000.
        waitUntil(() -> amount(162000).equals(payable.getText().toString()));
        assertEquals(View.VISIBLE, payment.rootView.findViewById(R.id.payment_used_credit_container_ll).getVisibility());
        assertEquals(amount(20000), text(payment.rootView, R.id.payment_used_credit_tv));
    }

    @Test
    public void placeOrderOpensBankOutsideTheApp() throws Exception {
        String user = customer(true);
        MainActivity main = startApp();
        tapContinueInBasket(main);
        chooseAddress(addressStep(main));
        tapContinue(main);
        BasketPaymentFragment payment = paymentStep(main);
        // Chooses the second bank option before placing the order.
        payment.rootView.findViewById(R.id.payment_bank_two_fl).performClick();
        tapContinue(main);

        Intent bank = waitForStarted(main);
        JsonObject order = orders(user).get(0).getAsJsonObject();
        assertEquals(Intent.ACTION_VIEW, bank.getAction());
        // The bank page is the portal URL filled with the order id; Locale.US keeps the digits
        // ASCII.
        assertEquals(String.format(Locale.US, CommonUtils.BANK_PORTAL_URL, order.get("orderId").getAsInt()), bank.getDataString());
        // Status 10 is the same value paymentResultFollowsTheServer reads for an unpaid order.
        assertEquals(10, order.get("orderStatus").getAsInt());
        // The order records the bank chosen on screen.
        assertEquals("بانک سامان", order.get("bankName").getAsString());
        // Placing the order empties the server cart.
        assertEquals(0, server.view(user, "api/v3/cart/count").getAsInt());
    }

    /** Places an order through the API, as the payment step does. */
    static int placeOrder(String user) throws Exception {
        String cookie = server.login(user, "123456");
        String addressId = server.view(user, "api/v3/address").getAsJsonObject().getAsJsonArray("addresses")
                .get(0).getAsJsonObject().get("id").getAsString();
        post("api/v5/checkout", "{\"addressId\":" + addressId + ",\"ShippingMethodId\":1,\"useUserRewards\":false}", cookie);
        String order = post("api/v3/checkout/placeOrder", "{\"paymentMethod\":\"Payments.Mellat\"}", cookie);
        return JsonParser.parseString(order).getAsJsonObject().get("orderId").getAsInt();
    }

    /** The bank's return link, as the device hands it to the app. */
    PaymentResultFragment openReturnLink(int orderId) throws Exception {
        // The return link carries the order id and an empty browser message as string extras.
        Intent link = Intent.parseUri("intent://shop/#Intent;scheme=gajmarketmobileapp;package=ir.talneto.gajmarket;S.order_id="
                + orderId + ";S.msg_from_browser=;end", Intent.URI_INTENT_SCHEME);
        // A fresh MainActivity started with the link, as the device would launch it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The scroll view becomes visible only once the order's result has loaded.
        waitUntil(() -> find(main, PaymentResultFragment.class) != null
                && find(main, PaymentResultFragment.class).getView().findViewById(R.id.after_payment_scroll_view).getVisibility() == View.VISIBLE);
        return find(main, PaymentResultFragment.class);
    }

    @Test
    public void paymentResultFollowsTheServer() throws Exception {
        String user = customer(true);
        int orderId = placeOrder(user);

        PaymentResultFragment unpaid = openReturnLink(orderId);
        // Without payment the result page shows the failed view, whatever the link says, and the
        // order stays at status 10.
        assertEquals(View.VISIBLE, unpaid.getView().findViewById(R.id.after_payment_failed).getVisibility());
        assertEquals(String.valueOf(orderId), text(unpaid.getView(), R.id.activity_after_payment_failed_order_tracking_code));
        assertEquals(10, orders(user).get(0).getAsJsonObject().get("orderStatus").getAsInt());

        // Once the server marks the order paid, the same link leads to the success view.
        server.markPaid(orderId);
        PaymentResultFragment paid = openReturnLink(orderId);
        assertEquals(View.VISIBLE, paid.getView().findViewById(R.id.after_payment_success).getVisibility());
        assertEquals(String.valueOf(orderId), text(paid.getView(), R.id.activity_after_payment_success_order_pursuit_code));

        // an order that a gift card covers whole stays unpaid too
        String covered = customer(true);
        // GIFT-1000000 is posted to the covered user's cart before the order is placed.
        post("api/v3/cart/gift/GIFT-1000000", "", server.login(covered, "123456"));
        int coveredId = placeOrder(covered);
        assertEquals(10, orders(covered).get(0).getAsJsonObject().get("orderStatus").getAsInt());
        // Even fully covered, the order stays at 10 and the return link shows the failed view.
        assertEquals(View.VISIBLE, openReturnLink(coveredId).getView().findViewById(R.id.after_payment_failed).getVisibility());
    }
}
