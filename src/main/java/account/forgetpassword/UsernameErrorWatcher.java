/*
 * Keeps the login username field's alignment in step with its content and hides the username error
 * once the user edits.
 */
package account.forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

public class UsernameErrorWatcher implements TextWatcher {
    public final ForgetPasswordFragment loginFragment;

    public UsernameErrorWatcher(ForgetPasswordFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself; non-empty text aligns left, an empty field aligns right, and
        // unlike PasswordErrorWatcher the text direction is left as is.
        if (loginFragment.usernameEdit.getText().length() > 0) {
            loginFragment.usernameEdit.setGravity(Gravity.LEFT);
        } else {
            loginFragment.usernameEdit.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Hiding on each edit removes the message LoginClickListener shows for an empty
            // username; failures are only logged.
            loginFragment.invalidUsernameText.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
