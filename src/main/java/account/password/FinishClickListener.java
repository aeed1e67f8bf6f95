/*
 * Click handler that finishes the change-password activity; it behaves exactly like the close
 * listener and differs only in name.
 */
package account.password;

import android.view.View;

import ir.talneto.gajmarket.account.activities.change_password.ChangePasswordActivity;

public final class FinishClickListener implements View.OnClickListener {
	public final ChangePasswordActivity activity;

	public FinishClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
