/*
 * Keeps the password field's alignment in step with its content and hides the password error
 * message once the user edits.
 */
package account.forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

public class PasswordErrorWatcher implements TextWatcher {
    public final ForgetPasswordFragment loginFragment;

    public PasswordErrorWatcher(ForgetPasswordFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s; non-empty text aligns left, an empty field aligns
        // right.
        if (loginFragment.passwordEdit.getText().length() > 0) {
            loginFragment.passwordEdit.setGravity(Gravity.LEFT);
        } else {
            loginFragment.passwordEdit.setGravity(Gravity.RIGHT);
        }
        loginFragment.passwordEdit.setTextDirection(66);
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Hiding on every edit makes the message LoginClickListener set disappear as soon as
            // typing begins; failures are only logged.
            loginFragment.invalidPasswordText.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
