/*
 * Submit handler for the change-password screen. When the inputs pass validation, it shows the
 * progress dialog and hands the presenter a request built from the fields, together with the
 * session cookies.
 */
package account.password;

import android.view.View;

import ir.talneto.gajmarket.account.activities.change_password.ChangePasswordActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

import org.json.JSONObject;

public final class SubmitPasswordClickListener implements View.OnClickListener {
	public final ChangePasswordActivity activity;

	public SubmitPasswordClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		try {
			if (activity.validateInputs()) {
				JSONObject object = new JSONObject();
				object.put("currentPassword", activity.currentPasswordInput.getText().toString());
				object.put("newPassword", activity.newPasswordInput.getText().toString());

				// The dialog is shown before the call, so it is already visible when the
				// asynchronous outcome arrives and the screen handles it.
				activity.progressDialog.show();
				PasswordChangeRequest request = new PasswordChangeRequest(activity);
				activity.presenter.changePassword(activity.sessionManager.getCookies(), request);
			}
		} catch (Exception exception) {
			// Exceptions are logged and swallowed, so a failed submit does not crash the screen.
			CommonUtils.log(exception);
		}
	}
}
