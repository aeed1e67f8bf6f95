/*
 * Receives the outcome of the remote load that ProfileFallbackCallback starts after local data was
 * missing, and passes every outcome to the original caller's callback held by that fallback.
 * Because it forwards onDataNotAvailable instead of retrying, the chain ends after one remote
 * attempt.
 */
package app.account.profile.contract;

import ir.talneto.gajmarket.account.model.User;

public class ProfileRetryCallback implements ProfileContract.ProfileCallback {

    public final ProfileFallbackCallback fallback;

    public ProfileRetryCallback(ProfileFallbackCallback fallback) {
        this.fallback = fallback;
    }

    @Override
    public void onNotRegistered() {
        fallback.callback.onNotRegistered();
    }

    @Override
    public void onConnectionError() {
        fallback.callback.onConnectionError();
    }

    @Override
    public void onDataNotAvailable() {
        fallback.callback.onDataNotAvailable();
    }

    @Override
    public void onError(String message) {
        fallback.callback.onError(message);
    }

    @Override
    public void onUnAuthorized() {
        fallback.callback.onUnAuthorized();
    }

    @Override
    public void onUserLoaded(User user) {
        fallback.callback.onUserLoaded(user);
    }
}
