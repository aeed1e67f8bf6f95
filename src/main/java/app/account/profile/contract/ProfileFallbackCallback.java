/*
 * Wraps the caller's profile callback during a local load so that missing local data triggers one
 * remote load. Every other outcome passes straight to the wrapped callback. onDataNotAvailable
 * asks the repository's remote source with the same token, using a ProfileRetryCallback so that a
 * second "not available" goes to the caller instead of starting another retry.
 */
package app.account.profile.contract;

import ir.talneto.gajmarket.account.model.User;

public class ProfileFallbackCallback implements ProfileContract.ProfileCallback {

    public final ProfileRepository repository;
    public final ProfileContract.ProfileCallback callback;
    public final String token;

    public ProfileFallbackCallback(ProfileRepository repository, ProfileContract.ProfileCallback callback, String token) {
        this.repository = repository;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void onNotRegistered() {
        callback.onNotRegistered();
    }

    @Override
    public void onConnectionError() {
        callback.onConnectionError();
    }

    @Override
    public void onDataNotAvailable() {
        repository.remoteSource.loadProfile(token, new ProfileRetryCallback(this));
    }

    @Override
    public void onError(String message) {
        callback.onError(message);
    }

    @Override
    public void onUnAuthorized() {
        callback.onUnAuthorized();
    }

    @Override
    public void onUserLoaded(User user) {
        callback.onUserLoaded(user);
    }
}
