/*
 * Contract for requesting a password reset; results are reported through ResultCallback, an
 * ErrorCallback.
 */
package app.account.passwordreset;

import app.common.ErrorCallback;

public interface PasswordResetUseCase {

    void requestReset(String authToken, ResultCallback callback,String param);

    interface ResultCallback extends ErrorCallback {
    }
}
