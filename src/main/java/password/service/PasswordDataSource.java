/*
 * Contract for submitting a password change with a session cookie. The outcome arrives through a
 * callback that adds server-error and success to the shared error callbacks.
 */
package password.service;

import ir.talneto.gajmarket.account.activities.change_password.model.ChangePasswordRequestModel;

import app.common.ErrorCallback;

public interface PasswordDataSource {
	interface PasswordCallback extends ErrorCallback{

		void onServerError();

		void onSuccess();
	}

	void submit(String cookie, ChangePasswordRequestModel model, PasswordCallback callback);
}
