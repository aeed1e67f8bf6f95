/*
 * Adjusts the recovery username field as its text changes and clears its error state on every
 * edit.
 */
package account.forgetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ir.talneto.gajmarket.views.MultiStateEditText;

public class RecoveryUsernameWatcher implements TextWatcher {
    public final MultiStateEditText usernameInput;
    public final TextView errorView;

    public RecoveryUsernameWatcher(ForgetPasswordFragment loginFragment,
                                   MultiStateEditText usernameInput, TextView errorView) {
        this.usernameInput = usernameInput;
        this.errorView = errorView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text is aligned left and laid out left-to-right; an empty field is aligned
        // right and laid out right-to-left.
        if (s.length() > 0) {
            usernameInput.setGravity(Gravity.LEFT);
            usernameInput.setTextDirection(View.TEXT_DIRECTION_LTR);
        } else {
            usernameInput.setGravity(Gravity.RIGHT);
            usernameInput.setTextDirection(View.TEXT_DIRECTION_RTL);
        }
        // Each edit clears the error flag and hides the message set by
        // RecoverPasswordClickListener, so a rejected empty submit stops showing as soon as the
        // user types.
        usernameInput.setHasError(false);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
