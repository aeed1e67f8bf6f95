/*
 * Logout contract: callers pass an auth id and a callback that extends ErrorCallback and adds
 * nothing to it.
 */
package app.account.logout;

import app.common.ErrorCallback;

public interface LogoutInteractor {
    void logout(String auth_id, LogoutInteractor.LogoutCallback callback);

    interface LogoutCallback extends ErrorCallback {
    }
}
