/*
 * View contract for registration, adding reactions for an invalid username and a server error to
 * ErrorCallback.
 */
package app.account.register;

import app.common.ErrorCallback;

public interface RegisterView extends ErrorCallback {

    void onUsernameInvalid();

    void onServerError();
}
