/*
 * Contract for three asynchronous forget-password operations, each taking a base URL, a result
 * callback and a prebuilt request body string. Callbacks extend the shared ErrorCallback, which
 * supplies the connection, message and unauthorized handlers the implementations call.
 */
package account.forgetpassword.repository;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.model.ForgetPassword;

import java.util.List;

import app.common.ErrorCallback;

public interface ForgetPasswordRepository {

    void login(String url, LoginCallback callback, String body);

    void verifyCode(String url, VerifyCallback callback, String body);

    void requestRecovery(String url, RecoveryCallback callback, String body);


    /**
     * Adds nothing to ErrorCallback; the Retrofit implementation casts it to the SMS presenter's
     * callback type to report results.
     */
    interface VerifyCallback extends ErrorCallback {

    }

    interface LoginCallback extends ErrorCallback {
        void onCookiesReceived(List<String> cookies);

        void onHttpError(int httpCode);

    }

    interface RecoveryCallback extends ErrorCallback {

        void onRecoverySuccess(ForgetPassword forgetPassword);

        void onRecoveryFailed();

    }

}
