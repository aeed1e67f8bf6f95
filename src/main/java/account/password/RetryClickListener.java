/*
 * Retry handler that repeats a password change by clicking the screen's submit button in code, so
 * validation and submission run again just as they do on a user tap.
 */
package account.password;


import ir.talneto.gajmarket.account.activities.change_password.ChangePasswordActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class RetryClickListener implements ViewGenerator.TryAgainListener {
	public final ChangePasswordActivity activity;

	public RetryClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTryAgain() {

		try {
			activity.submitButton.callOnClick();
		} catch (Exception exception) {
			CommonUtils.log(exception);
		}
	}
}
