/*
 * Click handler that closes the change-password screen; it only calls finish() and sets no result.
 */
package account.password;

import android.view.View;

import ir.talneto.gajmarket.account.activities.change_password.ChangePasswordActivity;

public final class CloseClickListener implements View.OnClickListener {
	public final ChangePasswordActivity activity;

	public CloseClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
