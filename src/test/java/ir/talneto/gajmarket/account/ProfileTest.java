/*
 * Drives the profile's pages against the server, one fresh user per test so no two tests share
 * data. Each test seeds what it needs with direct API posts under a login cookie, opens the
 * account tab, taps through to a screen, and then checks both the screen and what the server now
 * holds for that user. When a screen starts an activity, next builds it from the started intent. A
 * child's result reaches its parent only when the test hands the child's intent and result code to
 * the parent's receiveResult. Checks that nothing was sent read the server's request count before
 * the tap and again after an idle, so a request the tap queued would be counted.
 */
package ir.talneto.gajmarket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.account.orders.OrdersFragment;
import app.favorite.ui.FavoritesFragment;
import app.login.presenter.OrderDetailsFragment;
import app.product.listeners.ProductFragment;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.change_password.ChangePasswordActivity;
import ir.talneto.gajmarket.account.activities.information.UserInformationActivity;
import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.addresses.AddressActivity;
import ir.talneto.gajmarket.addresses.activities.AddressAddEditActivity;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.views.adapters.viewHolders.FavoriteViewHolder;
import ir.talneto.gajmarket.views.adapters.viewHolders.OrderViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The profile's pages: user information and its editing, password, orders, favourites, addresses. */
public class ProfileTest extends AccountScreens {

    /**
     * Domestic address body with state and city ids as strings. placeOrder and the address tests
     * post it, and one test posts a copy that differs only in the street line so the two rows can
     * be told apart on screen and on the server.
     */
    static final String ADDRESS = "{\"firstname\":\"مریم\",\"lastname\":\"احمدی\",\"address\":\"خیابان آزادی، پلاک ۵\",\"cellphoneNumber\":\"09350000000\","
            + "\"postalCode\":\"1234567890\",\"stateId\":\"1\",\"cityId\":\"101\"}";

    /** A new user with a complete profile: Tehran, born 1369/01/01, female. */
    private static String customer() {
        // newUser numbers each user it makes, so every call gives a user with no profile, orders,
        // favourites or addresses yet.
        String user = newUser();
        // The profile is filled by a direct POST under a cookie from server.login rather than
        // through the edit form. viewUserInformation relies on these exact values: state 1 and
        // city 101 both show as the same place name, the ISO birth date is shown in year/month/day
        // form, and gender "f" maps to the female string.
        post("api/v3/customer", "{\"firstname\":\"مریم\",\"lastname\":\"احمدی\",\"nationalCode\":\"0012345678\",\"email\":\"maryam@example.com\","
                + "\"stateId\":1,\"cityId\":101,\"dateOfBirth\":\"1990-03-21T00:00:00\",\"gender\":\"f\"}", server.login(user, "123456"));
        return user;
    }

    /** The account tab of the logged-in user: the profile. */
    private MainActivity profile(String user) {
        // The user info card's id is handed to accountTab with the user; every profile test starts
        // tapping from the returned main activity.
        return accountTab(user, R.id.account_user_info_card_container);
    }

    private static JsonObject profileOf(String user) throws Exception {
        // Reads the profile back as this user, so assertions check what was stored and not only
        // what a screen shows.
        return server.view(user, "api/v3/profile").getAsJsonObject();
    }

    private static JsonArray addressesOf(String user) throws Exception {
        // The address answer wraps its list in an "addresses" member; callers index it or check
        // its size.
        return server.view(user, "api/v3/address").getAsJsonObject().getAsJsonArray("addresses");
    }

    private UserInformationActivity userInformation(String user) {
        MainActivity main = profile(user);
        main.findViewById(R.id.account_user_info_card_container).performClick();
        UserInformationActivity info = next(main, UserInformationActivity.class);
        // The information screen loads the profile with a loading dialog up, so its closing marks
        // the end of the load and the fields are filled.
        waitUntil(() -> !info.loadingDialog.isShowing());
        return info;
    }

    @Test
    public void viewUserInformation() {
        // customer() supplies the complete profile whose fields are compared one by one below.
        UserInformationActivity info = userInformation(customer());
        assertEquals("مریم احمدی", text(info, R.id.item_end_name_text));
        assertEquals("0012345678", text(info, R.id.item_end_national_code_text));
        assertEquals("maryam@example.com", text(info, R.id.item_end_email_text));
        assertEquals("تهران", text(info, R.id.item_end_state_text));
        assertEquals("تهران", text(info, R.id.item_end_city_text));
        // The birth date posted as an ISO timestamp comes back from the screen in the
        // year/month/day form of the picker's calendar.
        assertEquals("1369/01/01", text(info, R.id.item_end_birthday_text));
        says(info, R.id.item_end_gender_text, R.string.female);
    }

    private EditUserInformationActivity editForm(UserInformationActivity info) {
        info.findViewById(R.id.user_info_edit_button).performClick();
        // The edit button starts the edit activity, which next builds from the started intent.
        return next(info, EditUserInformationActivity.class);
    }

    @Test
    public void editUserInformation() throws Exception {
        String user = customer();
        UserInformationActivity info = userInformation(user);
        EditUserInformationActivity form = editForm(info);
        // The form opens filled from the loaded profile, so the first name already matches what
        // customer() stored.
        assertEquals("مریم", form.firstNameInput.getText().toString());
        form.firstNameInput.setText("زهرا");
        pick(form, form.stateSelector, "اصفهان");
        pick(form, form.citySelector, "کاشان");
        form.birthdayContainer.performClick();
        // The birthday picker is the most recent alert dialog; its view holds three number pickers
        // in year, month, day order, and each is set directly before confirming.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        int[] date = {1370, 5, 12};
        for (int i = 0; i < 3; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(date[i]);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive click posts its update of the form; idle runs it so the new date is in
        // place before the form is submitted.
        idle();
        form.findViewById(R.id.edit_user_info_confirm_button).performClick();
        // The form finishes only after a successful save, so waiting for isFinishing also waits
        // for the server's answer.
        waitUntil(form::isFinishing);

        JsonObject held = profileOf(user);
        assertEquals("زهرا", held.get("firstName").getAsString());
        assertEquals("کاشان", held.get("cityName").getAsString());
        // startsWith ignores the time part of the stored timestamp; the date picked in the
        // picker's calendar is held in Gregorian form.
        assertTrue(held.get("dateOfBirth").getAsString().startsWith("1991-08-03"));
        // The form's result is handed to the information screen by hand, which makes that screen
        // load the profile again.
        shadowOf(info).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        // The name line joins first and last name with a space, so it changes only once the reload
        // has landed.
        waitUntil(() -> text(info, R.id.item_end_name_text).equals("زهرا احمدی"));
        assertEquals("1370/05/12", text(info, R.id.item_end_birthday_text));
    }

    @Test
    public void editUserInformationChecksFieldsAndSendsNothing() throws Exception {
        String user = customer();
        EditUserInformationActivity form = editForm(userInformation(user));
        // Counting before the click lets the equality below show that the invalid form sent no
        // customer update at all.
        long edits = sent("POST /api/v3/customer");
        // Each field gets a value its own check rejects: an empty first name, a five-digit
        // national code, an email with no domain and a four-digit mobile.
        form.firstNameInput.setText("");
        form.nationalCodeInput.setText("12345");
        form.emailInput.setText("maryam@");
        form.mobileNumberInput.setText("0935");
        // A new state with no city picked afterwards is what raises the city error.
        pick(form, form.stateSelector, "اصفهان");
        form.findViewById(R.id.edit_user_info_confirm_button).performClick();
        says(form, R.id.edit_user_first_name_error, R.string.edit_user_info_first_name_empty_message);
        says(form, R.id.edit_user_national_code_error, R.string.edit_user_info_national_code_error_message);
        says(form, R.id.edit_user_email_error, R.string.edit_user_info_email_error_message);
        says(form, R.id.edit_user_information_mobile_phone_number_error, R.string.edit_user_info_phone_number_error_message);
        says(form, R.id.edit_user_information_city_error, R.string.edit_user_information_city_message_error);
        // idle lets any request the click may have queued reach the server and be counted before
        // the comparison.
        idle();
        assertEquals(edits, sent("POST /api/v3/customer"));
        assertFalse(form.isFinishing());
        // The stored first name is unchanged, so nothing partial was saved either.
        assertEquals("مریم", profileOf(user).get("firstName").getAsString());
    }

    @Test
    public void changePassword() {
        // A bare new user is enough here, since only the password page is used.
        String user = newUser();
        UserInformationActivity info = userInformation(user);
        info.findViewById(R.id.account_password_change_card_container).performClick();
        ChangePasswordActivity change = next(info, ChangePasswordActivity.class);

        long changes = sent("POST /api/v3/account/password/change");
        // Current password left empty, a three-letter new password and a confirmation that differs
        // by one letter raise all three errors from one click.
        change.newPasswordInput.setText("abc");
        change.confirmPasswordInput.setText("abd");
        change.submitButton.performClick();
        says(change.currentPasswordError, R.string.enter_current_password);
        says(change.newPasswordError, R.string.password_should_be_more_then_six_char);
        says(change.confirmPasswordError, R.string.confirm_password_is_not_match);
        idle();
        assertEquals(changes, sent("POST /api/v3/account/password/change"));

        change.currentPasswordInput.setText("123456");
        change.newPasswordInput.setText("abcdef");
        change.confirmPasswordInput.setText("abcdef");
        change.submitButton.performClick();
        // The progress dialog closes when the change answer arrives; the title of the dialog shown
        // next is then compared with the success string.
        waitUntil(() -> !change.progressDialog.isShowing());
        assertEquals(change.getString(R.string.password_successfully_changed), dialogTitle());
        // Logging in at the server with the new password is the last step, so the change must have
        // reached the server and not only the screen.
        server.login(user, "abcdef");
    }

    /** Places an order of two GJ-101 to a Tehran address through the API, as the checkout does; returns its id. */
    private static int placeOrder(String user) {
        // Runs the checkout steps in the order the server needs them: a name on the customer, an
        // address whose id the answer returns, a cart of two GJ-101, a checkout with that address
        // and shipping method 1, then placing the order, whose answer carries the order id.
        String cookie = server.login(user, "123456");
        // Setting the customer's name first gives the order the receiver name that
        // ordersListAndDetails checks.
        post("api/v3/customer", "{\"firstname\":\"مریم\",\"lastname\":\"احمدی\"}", cookie);
        int address = JsonParser.parseString(post("api/v3/address", ADDRESS, cookie)).getAsJsonObject().get("id").getAsInt();
        post("api/v3/cart", "[{\"sku\":\"GJ-101\",\"quantity\":2}]", cookie);
        // Shipping method 1 is the one the details screen shows by name as its post method.
        post("api/v5/checkout", "{\"addressId\":" + address + ",\"shippingMethodId\":1}", cookie);
        return JsonParser.parseString(post("api/v3/checkout/placeOrder", "{\"paymentMethod\":\"Payments.Mellat\"}", cookie))
                .getAsJsonObject().get("orderId").getAsInt();
    }

    @Test
    public void ordersListAndDetails() throws Exception {
        String user = newUser();
        int order = placeOrder(user);
        MainActivity main = profile(user);
        main.findViewById(R.id.account_my_order_card_container).performClick();
        OrdersFragment orders = shown(main, OrdersFragment.class);
        // The list gets its adapter only once the orders answer arrives, so its presence means the
        // list is loaded.
        waitUntil(() -> orders.mOrdersList.getAdapter() != null);
        // Without a measure and layout the recycler view creates no rows, and
        // findViewHolderForAdapterPosition would return null.
        layout(orders.mOrdersList);
        // Position 0 holds the single order this new user has.
        OrderViewHolder row = (OrderViewHolder) orders.mOrdersList.findViewHolderForAdapterPosition(0);
        assertEquals(String.valueOf(order), row.orderNumber.getText().toString());
        row.orderDetails.performClick();

        OrderDetailsFragment details = shown(main, OrderDetailsFragment.class);
        // The details scroll view becomes shown only after the order's details have loaded.
        waitUntil(() -> details.getView().findViewById(R.id.order_detail_scroll).isShown());
        assertEquals("مریم احمدی", details.nameText.getText().toString());
        assertEquals("خیابان آزادی، پلاک ۵", details.addressText.getText().toString());
        assertEquals("پست پیشتاز", details.postMethodText.getText().toString());
        JsonArray items = server.view(user, "api/v3/order/" + order).getAsJsonObject().getAsJsonArray("items");
        // The item row count is compared with the server's own record of the order rather than a
        // fixed number.
        assertEquals(items.size(), details.itemsRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void favouritesOpenAndRemove() throws Exception {
        String user = newUser();
        String cookie = server.login(user, "123456");
        // Two wish-list entries are added through the API; the list shows product 101 first, which
        // the title check and the later removal rely on.
        post("api/WishList", "{\"productId\":\"101\"}", cookie);
        post("api/WishList", "{\"productId\":\"104\"}", cookie);
        MainActivity main = profile(user);
        main.findViewById(R.id.account_my_favorite_card_container).performClick();
        FavoritesFragment favourites = shown(main, FavoritesFragment.class);
        waitUntil(() -> !favourites.progressDialog.isShowing());
        layout(favourites.recyclerView);
        FavoriteViewHolder first = (FavoriteViewHolder) favourites.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("ریاضیات جامع کنکور", first.title.getText().toString());
        // The see button opens the product page with the product's id in the fragment arguments.
        first.seeBtn.performClick();
        ProductFragment product = shown(main, ProductFragment.class);
        assertEquals("101", product.getArguments().getString("productId"));
        // Going back returns to the favourites, which load again; the wait below covers that
        // second load before rows are read.
        main.onBackPressed();

        waitUntil(() -> favourites.isVisible() && !favourites.progressDialog.isShowing());
        layout(favourites.recyclerView);
        ((FavoriteViewHolder) favourites.recyclerView.findViewHolderForAdapterPosition(1)).deleteBtn.performClick();
        // Deleting asks for confirmation in a custom dialog, and only its positive card sends the
        // removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_cv).performClick();
        waitUntil(() -> favourites.recyclerView.getAdapter().getItemCount() == 1);
        JsonArray held = server.view(user, "api/WishList").getAsJsonArray();
        assertEquals(1, held.size());
        assertEquals("101", held.get(0).getAsJsonObject().get("id").getAsString());
    }

    private AddressActivity addresses(String user) {
        MainActivity main = profile(user);
        main.findViewById(R.id.account_my_address_card_container).performClick();
        AddressActivity list = next(main, AddressActivity.class);
        // The address list loads behind a progress dialog, and its closing marks the end of that
        // load.
        waitUntil(() -> !list.progressDialog.isShowing());
        return list;
    }

    @Test
    public void addressesListAndDeleteTheChosenRow() throws Exception {
        String user = newUser();
        String cookie = server.login(user, "123456");
        post("api/v3/address", ADDRESS, cookie);
        // The second address differs from the first only in its street line, so the text shown
        // identifies which row is which.
        post("api/v3/address", ADDRESS.replace("خیابان آزادی، پلاک ۵", "خیابان ولیعصر، پلاک ۹"), cookie);
        AddressActivity list = addresses(user);
        layout(list.addressRecyclerView);
        assertEquals(2, list.addressAdapter.getItemCount());
        assertTrue(shows(list, "خیابان ولیعصر، پلاک ۹"));
        // Row 1, the second street, is deleted; the server keeping only the first street proves
        // the chosen row, and not another, was removed.
        list.addressRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_address_delete_btn).performClick();
        list.confirmDialog.findViewById(R.id.dialog_positive_cv).performClick();
        waitUntil(() -> list.addressAdapter.getItemCount() == 1);
        JsonArray held = addressesOf(user);
        assertEquals(1, held.size());
        assertEquals("خیابان آزادی، پلاک ۵", held.get(0).getAsJsonObject().get("address").getAsString());
    }

    /** Fills the domestic form with a receiver in the state and city, the postal code and mobile given, and saves it. */
    private static void fill(AddressAddEditActivity form, String state, String city, String postalCode, String mobile) {
        form.nameEdit.setText("علی");
        form.familyEdit.setText("رضایی");
        // The state is picked before the city, the order the form's two cards are filled in.
        pick(form, form.stateCard, state);
        pick(form, form.cityCard, city);
        form.addressEdit.setText("خیابان امیرکبیر، پلاک ۳");
        form.postalCodeEdit.setText(postalCode);
        form.mobileEdit.setText(mobile);
        // Landline code and number are filled too, because the form reports an empty phone as an
        // error.
        form.phoneCodeEdit.setText("031");
        form.phoneNumberEdit.setText("5551234");
        // The register click at the end submits, so callers then wait either for the form to
        // finish or for errors to show.
        form.registerButton.performClick();
    }

    @Test
    public void addAndEditDomesticAddress() throws Exception {
        String user = newUser();
        AddressActivity list = addresses(user);
        // A new user has no addresses, so the add button sits on the empty placeholder.
        list.findViewById(R.id.activity_address_empty_place_holder_add_address_btn).performClick();
        AddressAddEditActivity form = next(list, AddressAddEditActivity.class);
        fill(form, "اصفهان", "کاشان", "8715678901", "09131234567");
        waitUntil(form::isFinishing);
        JsonObject held = addressesOf(user).get(0).getAsJsonObject();
        // The city picked by name is stored under id 202.
        assertEquals("202", held.get("cityId").getAsString());

        // Handing the form's result back makes the list load again, which is awaited before its
        // single row is tapped.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        waitUntil(() -> list.addressAdapter != null && list.addressAdapter.getItemCount() == 1);
        layout(list.addressRecyclerView);
        list.addressRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_address_edit_btn).performClick();
        AddressAddEditActivity edit = next(list, AddressAddEditActivity.class);
        // The edit form opens with the stored city name already filled in.
        assertEquals("کاشان", edit.cityText.getText().toString());
        edit.postalCodeEdit.setText("8715600000");
        edit.registerButton.performClick();
        waitUntil(edit::isFinishing);
        // Still one address: saving the edit updated the row rather than adding a second.
        assertEquals(1, addressesOf(user).size());
        held = addressesOf(user).get(0).getAsJsonObject();
        assertEquals("8715600000", held.get("postalCode").getAsString());
        assertEquals("کاشان", held.get("cityName").getAsString());
    }

    @Test
    public void addForeignAddress() throws Exception {
        String user = newUser();
        AddressActivity list = addresses(user);
        list.findViewById(R.id.activity_address_empty_place_holder_add_address_btn).performClick();
        AddressAddEditActivity form = next(list, AddressAddEditActivity.class);
        ((SwitchCompat) form.findViewById(R.id.address_add_edit_foreign_switch)).setChecked(true);
        assertEquals(View.GONE, form.cityCard.getVisibility());
        form.nameEdit.setText("Ali");
        form.familyEdit.setText("Rezaei");
        pick(form, form.stateCard, "Germany");
        form.addressEdit.setText("Hauptstrasse 5, Berlin");
        form.postalCodeEdit.setText("10115");
        form.mobileEdit.setText("+4915112345678");
        form.registerButton.performClick();
        waitUntil(form::isFinishing);
        JsonObject held = addressesOf(user).get(0).getAsJsonObject();
        assertTrue(held.get("isForeign").getAsBoolean());
        // The country picked by name is stored under id 82, with isForeign set.
        assertEquals("82", held.get("countryId").getAsString());
    }

    @Test
    public void addressFormShowsEachErrorOnItsField() throws Exception {
        String user = newUser();
        AddressActivity list = addresses(user);
        list.findViewById(R.id.activity_address_empty_place_holder_add_address_btn).performClick();
        AddressAddEditActivity form = next(list, AddressAddEditActivity.class);
        // The save count taken here shows below that the locally invalid form sent nothing.
        long saves = sent("POST /api/v3/address");
        // Only the mobile gets a value, a too-short one, so every other field shows its empty
        // message and the mobile shows the invalid one.
        form.mobileEdit.setText("0913");
        form.registerButton.performClick();
        says(form.nameErrorView, R.string.enter_name_of_receiver);
        says(form.familyErrorView, R.string.enter_family_of_receiver);
        says(form.stateErrorView, R.string.choose_the_state);
        says(form.cityErrorView, R.string.choose_the_city);
        says(form.addressErrorView, R.string.enter_your_address);
        says(form.postalCodeErrorView, R.string.enter_your_postal_code);
        says(form.mobileErrorView, R.string.invalid_mobile_number);
        says(form.phoneErrorView, R.string.enter_your_phone_number);
        idle();
        assertEquals(saves, sent("POST /api/v3/address"));

        // what only the server refuses shows on the field it names
        fill(form, "تهران", "ورامین", "12345abcde", "09aaaaaaaaa");
        waitUntil(() -> form.postalCodeErrorView.isShown());
        assertEquals("کد پستی باید ۱۰ رقم باشد", form.postalCodeErrorView.getText().toString());
        assertEquals("شماره موبایل نامعتبر است", form.mobileErrorView.getText().toString());
        assertFalse(form.nameErrorView.isShown());
        // The refused save left no address on the server.
        assertEquals(0, addressesOf(user).size());

        // a retry after a lost connection, with a field emptied meanwhile, leaves no progress up
        String base = System.getProperty("shop.baseUrl");
        // The base URL points at a closed port so the next save fails to connect and the
        // connection error dialog comes up.
        System.setProperty("shop.baseUrl", "http://127.0.0.1:" + closedPort() + "/");
        form.registerButton.performClick();
        waitUntil(() -> !form.progressDialog.isShowing());
        Dialog offline = ShadowDialog.getLatestDialog();
        // The real base URL is restored and the name emptied before the retry, so the retry's own
        // validation stops it before any request.
        System.setProperty("shop.baseUrl", base);
        form.nameEdit.setText("");
        offline.findViewById(R.id.connection_error_try_again_btn).performClick();
        // Right after the retry click, with the name empty, no progress dialog may be showing.
        assertFalse(form.progressDialog.isShowing());
        says(form.nameErrorView, R.string.enter_name_of_receiver);
    }
}
