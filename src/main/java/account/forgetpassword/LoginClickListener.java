/*
 * Validates the username and password fields on click and, when both pass, sends a JSON login
 * request through the fragment's presenter. Failed checks show a message under the field, mark it
 * as in error and scroll to it. Before sending, the loading dialog is shown and pendingRequest is
 * set, so RetryClickListener can repeat the request.
 */
package account.forgetpassword;

import android.view.View;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

import org.json.JSONObject;

public final class LoginClickListener implements View.OnClickListener {
    public final ForgetPasswordFragment loginFragment;

    @Override
    public final void onClick(View view) {
        try {
            CommonUtils.hideKeyboard(loginFragment.getActivity());
            loginFragment.usernameEdit.clearFocus();
            loginFragment.passwordEdit.clearFocus();
            // Attaches the fragment as the presenter's view before any request, so results can
            // reach it.
            loginFragment.presenter.takeView(loginFragment);
            // Hides the container left from a previous attempt before validating again.
            loginFragment.invalidDataContainer.setVisibility(View.GONE);
            // hasError ends true exactly when the username is non-empty, and the last branch below
            // sends the request only in that case.
            if (loginFragment.usernameEdit.getText().toString().isEmpty()) {
                loginFragment.hasError = false;
                loginFragment.invalidUsernameText.setText(loginFragment.getString(R.string.enter_username_or_email));
                loginFragment.invalidUsernameText.setVisibility(View.VISIBLE);
                loginFragment.usernameEdit.setHasError(true);
                CommonUtils.scrollToInputError(loginFragment.usernameEdit, loginFragment.scrollView);
            } else {
                loginFragment.hasError = true;
            }
            // Password checks run even when the username was empty, so both messages can show at
            // once, and scrollToInputError is then called for the password field after the
            // username one.
            if (loginFragment.passwordEdit.getText().toString().isEmpty()) {
                loginFragment.invalidPasswordText.setText(loginFragment.getString(R.string.enter_password));
                loginFragment.invalidPasswordText.setVisibility(View.VISIBLE);
                loginFragment.passwordEdit.setHasError(true);
                CommonUtils.scrollToInputError(loginFragment.passwordEdit, loginFragment.scrollView);
            } else if (loginFragment.passwordEdit.getText().toString().length() < 6) {
                loginFragment.invalidPasswordText.setText(loginFragment.getString(R.string.password_should_be_more_then_six_char));
                loginFragment.invalidPasswordText.setVisibility(View.VISIBLE);
                loginFragment.passwordEdit.setHasError(true);
                CommonUtils.scrollToInputError(loginFragment.passwordEdit, loginFragment.scrollView);
            } else if (loginFragment.hasError) {
                // The body holds the username and password exactly as typed in the two fields.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", loginFragment.usernameEdit.getText().toString());
                jsonObject.put("password", loginFragment.passwordEdit.getText().toString());
                String body = jsonObject.toString();
                // Shown before the call; LoginCallbackImpl dismisses it when cookies arrive.
                loginFragment.loadingDialog.show();
                // Remembered so that a retry repeats the login request
                loginFragment.pendingRequest = 0;
                loginFragment.presenter.login(loginFragment.preferences.getCookies(), body, new LoginCallbackImpl(loginFragment));
            }
        } catch (Exception exception) {
            // Any exception, including a JSONException from put, is logged and the click ends
            // there.
            CommonUtils.log(exception);
        }
    }

    public LoginClickListener(ForgetPasswordFragment forgetPasswordFragment) {
        this.loginFragment = forgetPasswordFragment;
    }
}
