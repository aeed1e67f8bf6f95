/*
 * Account flows end to end. Each test prepares users and data directly on the stub server, drives
 * the screens by typing and clicking, then checks both what the screen shows and what the server
 * holds or was sent. Form checks are proven by counting requests before and after a bad submit,
 * with an idle() in between so any request the click queued would be counted. Activities built one
 * at a time do not hand results back by themselves, so tests pass each result on with
 * receiveResult, in the order a device would.
 */
package ir.talneto.gajmarket.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.time.Duration;

import app.basket.fragment.BasketFragment;
import app.loginregister.LoginRegisterFragment;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.account.activities.IncompleteInformationActivity;
import ir.talneto.gajmarket.account.activities.information.edit.EditUserInformationActivity;
import ir.talneto.gajmarket.account.fragments.login.forgetPassword.SmsVerifyActivity;
import ir.talneto.gajmarket.account.fragments.login.forgetPassword.resetpassword.ResetPasswordActivity;
import ir.talneto.gajmarket.loginRegister.LoginRegisterActivity;
import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, the profile, log out, recover and reset the password, the incomplete-information prompt. */
public class LoginTest extends AccountScreens {

    /**
     * Both fields are typed before the click, since the button reads them when it is clicked.
     */
    private static void logIn(Activity activity, String user, String password) {
        type(activity, R.id.account_login_username_edt_txt, user);
        type(activity, R.id.account_login_password_edt_txt, password);
        activity.findViewById(R.id.account_login_btn).performClick();
    }

    /**
     * Fills the register form's three fields, which are visible only after the register tab is
     * selected.
     */
    private static void register(Activity activity, String user, String password, String repeat) {
        type(activity, R.id.account_register_username_edt_txt, user);
        type(activity, R.id.account_register_password_edt_txt, password);
        type(activity, R.id.account_register_repeat_password_edt_txt, repeat);
        activity.findViewById(R.id.account_register_btn).performClick();
    }

    private static boolean loggedIn() {
        // Logged in means the stored cookies include the auth entry checked here; a guest cookie
        // without it does not count.
        return new SharedPreferencesHelper().getCookies().contains("GAJMARKET.AUTH=");
    }

    /** The cookie is kept and the profile shows the server's user. */
    @Test
    public void logInFromAccountTabShowsProfile() {
        String user = newUser();
        // The profile is written on the server before the app starts, with the cookie of a
        // separate server login, so the app's own login has to bring it back.
        post("api/v3/customer", "{\"firstname\":\"سارا\",\"lastname\":\"کریمی\",\"email\":\"sara@example.com\"}", server.login(user, "123456"));
        // Starts as a guest, so the account tab shows the login form.
        MainActivity main = accountTab(null, R.id.account_login_btn);
        logIn(main, user, "123456");
        waitUntil(() -> isShown(main, R.id.account_user_mobile));
        assertTrue(loggedIn());
        assertEquals("سارا کریمی", text(main, R.id.account_user_name));
        assertEquals(user, text(main, R.id.account_user_mobile));
        assertEquals("sara@example.com", text(main, R.id.account_user_email));
    }

    @Test
    public void logInChecksFieldsAndSendsNothing() {
        MainActivity main = accountTab(null, R.id.account_login_btn);
        // Taken after the start, so requests the app made while starting are not counted.
        long logins = sent("POST /api/v3/account/login");
        logIn(main, "", "");
        says(main, R.id.account_login_invalid_username_email_txt_view, R.string.enter_username_or_email);
        says(main, R.id.account_login_invalid_password_txt_view, R.string.enter_password);
        // A registered user with a five-character password, so only the password length check
        // should fail.
        logIn(main, newUser(), "12345");
        says(main, R.id.account_login_invalid_password_txt_view, R.string.password_should_be_more_then_six_char);
        // Runs anything the clicks queued on the main thread, so a login request they had
        // scheduled would appear in the count.
        idle();
        assertEquals(logins, sent("POST /api/v3/account/login"));
    }

    @Test
    public void registerFromAccountTab() throws Exception {
        MainActivity main = accountTab(null, R.id.account_login_btn);
        ((LoginRegisterFragment) main.getSupportFragmentManager().findFragmentByTag("loginRegisterFragment")).tabLayout.getTabAt(0).select();
        // Tab 0 holds the register form, which is why it is selected first.
        register(main, "09370000001", "secret1", "secret1");
        waitUntil(() -> isShown(main, R.id.account_user_mobile));
        assertEquals("09370000001", text(main, R.id.account_user_mobile));
        // A server login with the typed name and password, relying on registration having stored
        // the account with them.
        server.login("09370000001", "secret1");
    }

    @Test
    public void registerChecksFieldsAndSendsNothing() {
        MainActivity main = accountTab(null, R.id.account_login_btn);
        // Counted before the tab switch, so only the submits below are compared.
        long registers = sent("POST /api/v3/account/register");
        ((LoginRegisterFragment) main.getSupportFragmentManager().findFragmentByTag("loginRegisterFragment")).tabLayout.getTabAt(0).select();
        // An empty name, a five-character password and a repeat that differs make all three checks
        // fail at once.
        register(main, "", "12345", "12346");
        says(main, R.id.account_register_invalid_username_email_txt_view, R.string.enter_username_or_email);
        says(main, R.id.account_register_invalid_password_txt_view, R.string.password_should_be_more_then_six_char);
        says(main, R.id.account_register_empty_repeat_password_txt_view, R.string.confirm_password_is_not_match);
        idle();
        assertEquals(registers, sent("POST /api/v3/account/register"));

        // a user name already taken: the server refuses it and the form says so
        register(main, "09120000001", "123456", "123456");
        waitUntil(() -> isShown(main, R.id.account_register_repetitious_user_name_rlt));
    }

    @Test
    public void logOutEndsTheSession() {
        MainActivity main = accountTab(newUser(), R.id.account_logout_card_container);
        // Kept before logout so the ended session can be tried on the server afterwards.
        String cookie = new SharedPreferencesHelper().getCookies();
        main.findViewById(R.id.account_logout_card_container).performClick();
        assertEquals(main.getString(R.string.exit_from_your_account), dialogTitle());
        // The positive button confirms the logout dialog whose title was just checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_cv).performClick();
        // Logout must start another activity whose navigatedFrom extra is 4; 0 is only the default
        // for a missing extra.
        assertEquals(4, waitForStarted(main).getIntExtra("navigatedFrom", 0));
        String kept = new SharedPreferencesHelper().getCookies();
        // The stored cookies may be gone entirely or left without the auth entry; either counts as
        // logged out.
        assertTrue(kept == null || !kept.contains("GAJMARKET.AUTH="));
        // The old session's cookie is sent to logout, and the answer body must be empty.
        assertEquals("", post("api/v3/account/logout", "{}", cookie));
    }

    /** Asks for a code in the login form's recovery sheet; returns the verification screen it opens. */
    private SmsVerifyActivity requestCode(MainActivity main, String user) {
        // The recovery sheet is a dialog, so its views are found through the latest dialog rather
        // than the activity.
        main.findViewById(R.id.account_login_forget_password).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.account_recovery_password_username_edt_txt)).setText(user);
        sheet.findViewById(R.id.account_recovery_password_btn).performClick();
        return next(main, SmsVerifyActivity.class);
    }

    /**
     * Puts one character in each of the six boxes. A shorter code leaves the rest empty: "12345"
     * fills five boxes and clears the sixth.
     */
    private static void typeCode(SmsVerifyActivity sms, String code) {
        EditText[] digits = {sms.firstDigit, sms.secondDigit, sms.thirdDigit, sms.fourthDigit, sms.fifthDigit, sms.sixthDigit};
        for (int i = 0; i < digits.length; i++) {
            digits[i].setText(i < code.length() ? code.substring(i, i + 1) : "");
        }
        sms.confirmButton.performClick();
    }

    @Test
    public void recoverPasswordBySmsWithResend() {
        String user = newUser();
        MainActivity main = accountTab(null, R.id.account_login_btn);
        // The trailing " -> " keeps verification requests, whose path begins with the same text,
        // out of this count.
        long requests = sent("POST /api/v3/account/password/forgot -> ");
        main.findViewById(R.id.account_login_forget_password).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Submitted with the name field still empty.
        sheet.findViewById(R.id.account_recovery_password_btn).performClick();
        says(sheet.findViewById(R.id.account_recovery_password_invalid_username_email_txt_view), R.string.enter_username_or_email);
        assertEquals(requests, sent("POST /api/v3/account/password/forgot -> "));

        SmsVerifyActivity sms = requestCode(main, user);
        long checks = sent("POST /api/v3/account/password/forgot/verification");
        // Only five of the six digits, so the screen must refuse without contacting the server.
        typeCode(sms, server.lastSmsCode().substring(0, 5));
        idle();
        assertEquals(checks, sent("POST /api/v3/account/password/forgot/verification"));
        // Resend has no click listener while its waiting period runs.
        assertFalse(sms.resendText.hasOnClickListeners());

        // Moves the main looper's clock forward 61 seconds at once, so the timed callbacks that
        // enable resend run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        sms.resendText.performClick();
        // The new code exists only once the resend answer has arrived, which the toast signals.
        waitUntil(() -> sms.getString(R.string.verification_code_resended).equals(ShadowToast.getTextOfLatestToast()));
        // Read after the resend, so this is the newer code and not the one from requestCode.
        String code = server.lastSmsCode();
        typeCode(sms, code);
        Intent reset = waitForStarted(sms);
        // The verified code and the screen's customer id must both be passed on to the reset
        // screen.
        assertEquals(code, reset.getStringExtra("getValidVerifyCode"));
        assertEquals(sms.customerId, reset.getStringExtra("customerId"));
    }

    /** Recovery by e-mail: an address on a subdomain gets the mail-sent message, not the SMS screen. */
    @Test
    public void recoverPasswordByEmail() {
        String user = newUser();
        String email = user + "@mail.example.com";
        post("api/v3/customer", "{\"firstname\":\"سارا\",\"lastname\":\"کریمی\",\"email\":\"" + email + "\"}", server.login(user, "123456"));
        MainActivity main = accountTab(null, R.id.account_login_btn);
        main.findViewById(R.id.account_login_forget_password).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.account_recovery_password_username_edt_txt)).setText(email);
        sheet.findViewById(R.id.account_recovery_password_btn).performClick();
        // Waits until the latest dialog carries a title view, which marks the answer's dialog as
        // having appeared.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        assertEquals(main.getString(R.string.a_email_has_a_sent_for_recovery_password), dialogTitle());
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        String user = newUser();
        MainActivity main = accountTab(null, R.id.account_login_btn);
        SmsVerifyActivity sms = requestCode(main, user);
        // The full latest code passes verification and opens the reset screen.
        typeCode(sms, server.lastSmsCode());
        ResetPasswordActivity reset = next(sms, ResetPasswordActivity.class);

        long resets = sent("POST /api/v3/account/password/reset");
        // Too short and not matching, so both error texts show and no reset request goes out.
        reset.newPasswordEditText.setText("12345");
        reset.repeatPasswordEditText.setText("123");
        reset.resetButton.performClick();
        says(reset.newPasswordErrorText, R.string.password_should_be_more_then_six_char);
        says(reset.repeatPasswordErrorText, R.string.confirm_password_is_not_match);
        idle();
        assertEquals(resets, sent("POST /api/v3/account/password/reset"));

        reset.newPasswordEditText.setText("654321");
        reset.repeatPasswordEditText.setText("654321");
        reset.resetButton.performClick();
        // The reset screen finishes once the server has accepted the new password.
        waitUntil(reset::isFinishing);
        // The reset's result goes to the verification screen first, which finishes on it. That
        // screen's result then goes to the main screen, which shows the success dialog.
        shadowOf(sms).receiveResult(reset.getIntent(), shadowOf(reset).getResultCode(), null);
        assertTrue(sms.isFinishing());
        shadowOf(main).receiveResult(sms.getIntent(), shadowOf(sms).getResultCode(), null);
        assertEquals(main.getString(R.string.password_successfully_changed), dialogTitle());

        // The new password now works from the login form that is still open.
        logIn(main, user, "654321");
        waitUntil(() -> isShown(main, R.id.account_user_mobile));
    }

    @Test
    public void registerWhereBasketAsksPromptsForInformation() throws Exception {
        // a guest's cart, then the basket's continue button, which asks for a login
        MainActivity main = startApp();
        // The cart is filled with the guest cookie the app stored at start, so the basket shows it
        // for the same session.
        post("api/v3/cart", "{\"sku\":\"GJ-101\",\"quantity\":1}", new SharedPreferencesHelper().getCookies());
        main.findViewById(R.id.navigation_basket).performClick();
        // The basket fragment's cart field is set once the cart answer has arrived.
        waitUntil(() -> shown(main, BasketFragment.class).cart != null);
        shown(main, BasketFragment.class).confirmButton.performClick();
        // Continuing as a guest opens the separate login screen instead of checkout.
        LoginRegisterActivity login = next(main, LoginRegisterActivity.class);
        waitUntil(() -> isShown(login, R.id.account_login_btn));
        login.tabLayout.getTabAt(0).select();
        register(login, "09370000002", "123456", "123456");

        // Registering here opens the incomplete-information prompt while the login screen stays
        // open beneath it.
        IncompleteInformationActivity prompt = next(login, IncompleteInformationActivity.class);
        assertFalse(login.isFinishing());
        prompt.findViewById(R.id.use_info_complete_btn).performClick();
        EditUserInformationActivity form = next(prompt, EditUserInformationActivity.class);
        form.firstNameInput.setText("نرگس");
        form.lastNameInput.setText("محمدی");
        form.nationalCodeInput.setText("0012345679");
        form.mobileNumberInput.setText("09370000002");
        form.findViewById(R.id.edit_user_info_confirm_button).performClick();
        // The form finishes after the server accepts the edit. Its result then goes to the prompt,
        // which must finish with RESULT_OK.
        waitUntil(form::isFinishing);
        shadowOf(prompt).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        assertTrue(prompt.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        // The saved fields are read from the server's profile view, whose keys differ from the
        // ones the form posts.
        JsonObject profile = server.view("09370000002", "api/v3/profile").getAsJsonObject();
        assertEquals("نرگس", profile.get("firstName").getAsString());
        assertEquals("0012345679", profile.get("nationalCode").getAsString());
    }
}
