/*
 * A profile source with no data: every load reports that data is not available, and register does
 * nothing and never calls its callback.
 */
package app.account.profile.empty;

import app.account.profile.contract.ProfileContract;

public class EmptyProfileDataSource implements ProfileContract {
    @Override
    public void loadProfile(String token, ProfileCallback callback) {
        callback.onDataNotAvailable();
    }

    @Override
    public void register(String token, RegisterCallback callback, String json) {

    }
}
