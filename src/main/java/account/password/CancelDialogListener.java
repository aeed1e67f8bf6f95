/*
 * When the password-change progress dialog is cancelled, dismisses that dialog and then closes the
 * change-password screen.
 */
package account.password;

import android.content.DialogInterface;

import ir.talneto.gajmarket.account.activities.change_password.ChangePasswordActivity;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
	public final ChangePasswordActivity activity;

	public CancelDialogListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.progressDialog.dismiss();
		activity.finish();
	}
}
