/*
 * Register screen: it inflates the form, wires listeners, and checks the input before handing a
 * JSON body to the presenter. onViewCreated attaches the presenter and listeners, a register click
 * runs onRegisterButtonClick, and the presenter later calls onUsernameInvalid, onServerError,
 * onError or onConnectionError; each of these dismisses the loading dialog shown on submit.
 * Cookies, delivered through RegisterResultHandler, are forwarded to resultHandler, so that field
 * has to be set before a result arrives. Most methods wrap their body in a try/catch that only
 * logs, so a failure leaves the screen as it was.
 */
package app.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.SharedPreferencesHelper;
import ir.talneto.gajmarket.utils.ViewGenerator;
import ir.talneto.gajmarket.views.MultiStateEditText;

import org.json.JSONObject;

import app.account.profile.contract.ProfileContract;
import app.loginregister.LoginRegisterFragment;
import app.loginregister.SelectTabRunnable;
import ir.talneto.gajmarket.views.dialogs.LoadingDialog;

public class RegisterFragment extends dagger.android.support.DaggerFragment implements RegisterView {

    /**
     * Assigned outside this class. onViewCreated calls presenter.takeView before anything else is
     * wired, so if it is still null the NullPointerException is only logged and no field or
     * listener is set.
     */
    public RegisterPresenter presenter;
    /**
     * Created anew on each onViewCreated, shown when the form is submitted, and dismissed by the
     * result callbacks.
     */
    public LoadingDialog loadingDialog;
    public CardView registerButton;
    public ProfileContract.RegisterCallback resultHandler;
    public MultiStateEditText repeatPasswordField;
    public MultiStateEditText usernameField;
    public MultiStateEditText passwordField;
    public TextView repeatPasswordErrorText;
    public TextView passwordErrorText;
    public TextView usernameErrorText;
    public ScrollView scrollView;
    /**
     * Row shown by onServerError and hidden again at the start of every register click.
     */
    public RelativeLayout repeatUsernameLayout;
    /**
     * Static, so all instances share it. 0 selects the tab through the LoginRegisterFragment found
     * by tag; 1 selects it through the activity's tab layout view; any other value makes the enter
     * link do nothing.
     */
    public static int mode;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            loadingDialog = new LoadingDialog(getContext());
            presenter.takeView(this);

            // The layout root is cast to ScrollView because scrollToInputError needs it. A
            // different root type throws ClassCastException, which the catch logs, and every
            // listener after this line stays unset.
            scrollView = (ScrollView) view;
            usernameField = view.findViewById(R.id.account_register_username_edt_txt);
            passwordField = view.findViewById(R.id.account_register_password_edt_txt);
            repeatUsernameLayout = view.findViewById(R.id.account_register_repetitious_user_name_rlt);
            repeatPasswordField = view.findViewById(R.id.account_register_repeat_password_edt_txt);
            usernameErrorText = view.findViewById(R.id.account_register_invalid_username_email_txt_view);
            passwordErrorText = view.findViewById(R.id.account_register_invalid_password_txt_view);
            repeatPasswordErrorText = view.findViewById(R.id.account_register_empty_repeat_password_txt_view);
            registerButton = view.findViewById(R.id.account_register_btn);

            registerButton.setOnClickListener(new RegisterClickListener(RegisterFragment.this));
            // Rejects any typed or pasted chunk that contains a space character; see
            // rejectSpaceOnTyping.
            usernameField.setFilters(new InputFilter[]{SpaceRejectFilter.INSTANCE});
            // Each field gets its own watcher, paired with its own error label.
            usernameField.addTextChangedListener(new InputErrorWatcher(this, usernameField, usernameErrorText));
            passwordField.addTextChangedListener(new InputErrorWatcher(this, passwordField, passwordErrorText));
            repeatPasswordField.addTextChangedListener(new InputErrorWatcher(this, repeatPasswordField, repeatPasswordErrorText));
            // getView() returns the same root passed in as view, since onCreateView has already
            // returned it.
            TextView enterLink = getView().findViewById(R.id.account_register_enter_btn);
            enterLink.setOnClickListener(new LoginRegisterClickListener(RegisterFragment.this));
            setupRulesLinks(view);

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Makes two fixed character ranges of the rules string clickable. Each range opens
     * BrowserActivity with its own URL under the extra "url".
     */
    public final void setupRulesLinks(View view) {
        try {

            TextView rulesLinks = view.findViewById(R.id.register_rules_tv);
            String registerRulesText = getString(R.string.register_rules);
            Spannable spannable = Spannable.Factory.getInstance().newSpannable(registerRulesText);

            ClickableSpan rulesClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent browserIntent = new Intent(getActivity(), BrowserActivity.class);
                    browserIntent.putExtra("url", CommonUtils.WEB_SITE_RULES_URL);
                    startActivity(browserIntent);
                }
            };
            // Offsets 28 to 42 are fixed positions in the register_rules string. If that text
            // changes length, the link covers other words, or setSpan throws
            // IndexOutOfBoundsException; the catch then logs it and setText is skipped.
            spannable.setSpan(rulesClickableSpan, 28, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            ClickableSpan pricacyClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent browserIntent = new Intent(getActivity(), BrowserActivity.class);
                    browserIntent.putExtra("url", CommonUtils.WEB_SITE_PRIVACY_URL);
                    startActivity(browserIntent);
                }
            };
            // The privacy link follows the same rule, covering characters 81 up to but not
            // including 98.
            spannable.setSpan(pricacyClickableSpan, 81, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            rulesLinks.setText(spannable);
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            rulesLinks.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    final void getEnterButtonOnClick(View v) {

        try {
            // Switch the hosting tab layout to its second tab
            if (mode == 0) {
                // Mode 0 finds the host fragment by the tag loginRegisterFragment; if no fragment
                // is attached under that tag, the click is ignored.
                LoginRegisterFragment loginRegisterFragment = (LoginRegisterFragment) getActivity().getSupportFragmentManager().findFragmentByTag("loginRegisterFragment");
                if (loginRegisterFragment != null) {
                    try {
                        // The selection is posted to the tab layout's message queue instead of
                        // running now; SelectTabRunnable receives index 1.
                        loginRegisterFragment.tabLayout.post(new SelectTabRunnable(loginRegisterFragment, 1));
                    } catch (Exception e) {
                        CommonUtils.log(e);
                    }
                }
            } else if (mode == 1) {
                // Mode 1 looks the tab layout up in the activity instead; if the view is missing,
                // the resulting NullPointerException is logged by the outer catch.
                TabLayout tabLayout = getActivity().findViewById(R.id.login_register_tab_layout);
                tabLayout.post(new TabLayoutPostTask(tabLayout));
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

    /**
     * Checks the fields in order: repeat password, then password, then username. Each failing
     * check shows its label, marks the field and scrolls to it, so with several errors the last
     * failing field checked wins the scroll. Example: an empty username and a 4-character password
     * leave the screen scrolled to the username.
     */
    final void onRegisterButtonClick(View v) {

        try {
            // Focus moves to the button so that no field keeps focus or the keyboard while errors
            // are shown; the duplicate-username row from an earlier server error is hidden again.
            CommonUtils.hideKeyboard(getActivity());
            usernameField.clearFocus();
            passwordField.clearFocus();
            repeatPasswordField.clearFocus();
            registerButton.requestFocus();
            repeatUsernameLayout.setVisibility(View.GONE);

            // All three flags start true, and only a failing check clears one.
            boolean repeatPasswordVerified = true;
            boolean passwordVerified = true;
            boolean usernameVerified = true;

            /*
                Repeat password verification
            */
            if (repeatPasswordField.getText().toString().isEmpty()) {
                repeatPasswordErrorText.setText(getString(R.string.enter_confirm_password));
                repeatPasswordErrorText.setVisibility(View.VISIBLE);
                repeatPasswordField.setHasError(true);
                CommonUtils.scrollToInputError(repeatPasswordField, scrollView);
                repeatPasswordVerified = false;
            } else if (!repeatPasswordField.getText().toString().equals(passwordField.getText().toString())) {
                repeatPasswordErrorText.setText(getString(R.string.confirm_password_is_not_match));
                repeatPasswordErrorText.setVisibility(View.VISIBLE);
                repeatPasswordField.setHasError(true);
                CommonUtils.scrollToInputError(repeatPasswordField, scrollView);
                repeatPasswordVerified = false;
            }

            /*
                Password verification
            */
            if (passwordField.getText().toString().isEmpty()) {
                passwordErrorText.setText(getString(R.string.enter_password));
                passwordErrorText.setVisibility(View.VISIBLE);
                passwordField.setHasError(true);
                CommonUtils.scrollToInputError(passwordField, scrollView);
                passwordVerified = false;
            } else if (passwordField.getText().toString().length() < 6) {
                passwordErrorText.setText(getString(R.string.password_should_be_more_then_six_char));
                passwordErrorText.setVisibility(View.VISIBLE);
                passwordField.setHasError(true);
                CommonUtils.scrollToInputError(passwordField, scrollView);
                passwordVerified = false;
            }

            /*
                Username verification
            */
            if (usernameField.getText().toString().isEmpty()) {
                // Only emptiness is checked here; a username the server rejects comes back later
                // as onUsernameInvalid.
                usernameErrorText.setText(getString(R.string.enter_username_or_email));
                usernameErrorText.setVisibility(View.VISIBLE);
                usernameField.setHasError(true);
                CommonUtils.scrollToInputError(usernameField, scrollView);
                usernameVerified = false;
            }

            // Every check has already run, so all failing fields show their errors together; the
            // request is sent only when none of them failed.
            if (repeatPasswordVerified & passwordVerified & usernameVerified) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", usernameField.getText().toString());
                jsonObject.put("password", passwordField.getText().toString());
                jsonObject.put("confirmPassword", repeatPasswordField.getText().toString());
                // Yields text such as
                // {"username":"user1","password":"abc123","confirmPassword":"abc123"}.
                String body = jsonObject.toString();
                loadingDialog.show();
                SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper();
                // Cookies come from a fresh SharedPreferencesHelper. The presenter calls only
                // onCookiesReceived on this handler; every error outcome reaches this fragment
                // directly as a RegisterView call.
                presenter.register(sharedPreferencesHelper.getCookies(), body, new RegisterResultHandler(this));
            }

        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * Reruns the whole register click, validation included, by simulating a tap on the button; the
     * retry in the connection-error dialog calls it.
     */
    public final void onTryAgain() {
        try {
            registerButton.callOnClick();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onError(String message) {
        try {
            // Dismisses the loading dialog, then shows the message as a long toast.
            loadingDialog.dismiss();
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onUnAuthorized() {

    }

    @Override
    public void onUsernameInvalid() {
        try {
            loadingDialog.dismiss();
            // Reached when the presenter gets HTTP 400; it reuses the username label for the
            // server's verdict.
            usernameErrorText.setText(getString(R.string.username_or_email_invalid));
            usernameField.setHasError(true);
            CommonUtils.scrollToInputError(usernameField, scrollView);
            usernameErrorText.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onServerError() {
        try {
            loadingDialog.dismiss();
            // Reached on HTTP 500. Clearing each password field fires its InputErrorWatcher, which
            // hides that field's error label and right-aligns the empty field.
            repeatUsernameLayout.setVisibility(View.VISIBLE);
            passwordField.setText("");
            passwordField.requestFocus();
            passwordField.clearFocus();
            repeatPasswordField.setText("");
            repeatPasswordField.requestFocus();
            repeatPasswordField.clearFocus();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    @Override
    public void onConnectionError() {
        try {
            loadingDialog.dismiss();
            // The retry listener calls onTryAgain, which submits the form again through the
            // register button.
            ViewGenerator.newConnectionErrorDialogInstance(getContext(), new RetryClickListener(RegisterFragment.this)).show();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    /**
     * InputFilter logic: it returns "" to drop the whole inserted chunk if any char in source
     * between start and end is a space character, and null to accept the chunk unchanged. Pasting
     * "ab c" inserts nothing; "abc" is kept. Character.isSpaceChar covers Unicode space
     * separators, but not tab or newline.
     */
    static CharSequence rejectSpaceOnTyping(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (Character.isSpaceChar(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }
}
