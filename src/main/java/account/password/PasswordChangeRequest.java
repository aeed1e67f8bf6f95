/*
 * Request body built by reading the new and current password fields of the change-password screen
 * when it is constructed.
 */
package account.password;

import ir.talneto.gajmarket.account.activities.change_password.ChangePasswordActivity;
import ir.talneto.gajmarket.account.activities.change_password.model.ChangePasswordRequestModel;

public class PasswordChangeRequest extends ChangePasswordRequestModel {
	public final ChangePasswordActivity activity;

	public PasswordChangeRequest(ChangePasswordActivity activity) {
		super();
		this.activity = activity;

		// The values are captured once here, so later edits to the fields do not change a request
		// that already exists.
		setNewPassword(activity.newPasswordInput.getText().toString());
		setCurrentPassword(activity.currentPasswordInput.getText().toString());
	}
}
