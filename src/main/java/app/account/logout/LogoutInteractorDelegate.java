/*
 * Wraps another LogoutInteractor and forwards each logout call to it unchanged; the constructor
 * rejects a null delegate with a NullPointerException.
 */
package app.account.logout;

import java.util.Objects;

public class LogoutInteractorDelegate implements LogoutInteractor {

    public final LogoutInteractor delegate;

    public LogoutInteractorDelegate(LogoutInteractor delegate) {
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public void logout(String auth_id, LogoutCallback callback) {
        delegate.logout(auth_id, callback);
    }
}
