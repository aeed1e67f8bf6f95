/*
 * Combines a local and a remote profile source. Loading tries the local source first and falls
 * back to the remote one through ProfileFallbackCallback, while registration always goes straight
 * to the remote source.
 */
package app.account.profile.contract;

import java.util.Objects;

public class ProfileRepository implements ProfileContract {

    public final ProfileContract remoteSource;

    public final ProfileContract localSource;

    public ProfileRepository(ProfileContract remoteSource, ProfileContract localSource) {
        // Both sources are required; a null one fails at construction.
        this.remoteSource = Objects.requireNonNull(remoteSource);
        this.localSource = Objects.requireNonNull(localSource);
    }

    @Override
    public void loadProfile(String token, ProfileCallback callback) {
        localSource.loadProfile(token, new ProfileFallbackCallback(this, callback, token));
    }

    @Override
    public void register(String token, RegisterCallback callback, String json) {
        remoteSource.register(token, callback, json);
    }
}
