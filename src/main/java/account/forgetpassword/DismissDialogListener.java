/*
 * Close-button handler that cancels the fragment's recovery dialog when clicked.
 */
package account.forgetpassword;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final ForgetPasswordFragment loginFragment;

    @Override
    public final void onClick(View view) {
        // Reads recoveryDialog at click time, so it cancels whichever dialog the field holds then,
        // not one captured at construction.
        this.loginFragment.recoveryDialog.cancel();
    }

    public DismissDialogListener(ForgetPasswordFragment forgetPasswordFragment) {
        this.loginFragment = forgetPasswordFragment;
    }
}
