/*
 * View callbacks for the change-password screen: the inherited error callbacks, plus server-error
 * and success outcomes.
 */
package account.password;

import app.common.ErrorCallback;

public interface ChangePasswordView extends ErrorCallback {
	void showServerError();

	void showSuccess();
}
