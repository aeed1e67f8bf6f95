/*
 * Runs when the recovery dialog appears: expands the sheet, wires the close button and focuses the
 * username field.
 */
package account.forgetpassword;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.ImageButton;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.MultiStateEditText;

public final class RecoveryDialogShowListener implements DialogInterface.OnShowListener {
    public final ForgetPasswordFragment loginFragment;
    public final MultiStateEditText usernameInput;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        try {
            // A zero delay still queues the expand on this thread's looper, so it runs after
            // onShow returns rather than inside it.
            new Handler().postDelayed(new ExpandBottomSheetRunnable(dialogInterface), 0);
            ((ImageButton) loginFragment.recoveryDialog.findViewById(R.id.recovery_password_close_btn)).setOnClickListener(new DismissDialogListener(loginFragment));
            // Focus goes to the username input so typing can start at once; any exception in these
            // steps is logged.
            usernameInput.requestFocus();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }

    public RecoveryDialogShowListener(ForgetPasswordFragment forgetPasswordFragment, MultiStateEditText multiStateEditText) {
        this.loginFragment = forgetPasswordFragment;
        this.usernameInput = multiStateEditText;
    }
}
