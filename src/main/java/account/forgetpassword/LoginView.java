/*
 * View callbacks for password recovery: an unknown username, a failed recovery, or success
 * carrying a ForgetPassword result, plus the inherited error callbacks.
 */
package account.forgetpassword;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.model.ForgetPassword;

import app.common.ErrorCallback;

public interface LoginView extends ErrorCallback {

    void onUsernameNotFound();

    void onRecoveryFailed();

    void onPasswordRecovered(ForgetPassword forgetPassword);
}
