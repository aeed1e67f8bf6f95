/*
 * Presenter contract for the change-password screen: attach a view, then request a password change
 * with the session cookie.
 */
package account.password;

import app.common.Presenter;

import ir.talneto.gajmarket.account.activities.change_password.model.ChangePasswordRequestModel;

public interface ChangePasswordContract extends Presenter<ChangePasswordView> {

	void changePassword(String cookie, ChangePasswordRequestModel model);
}
