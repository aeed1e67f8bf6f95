/*
 * Returns a new LogoutInteractorImpl on every get() call; the stored module plays no part in
 * building it.
 */
package app.profile.view;

import app.account.logout.remote.LogoutInteractorImpl;
import javax.inject.Provider;

public final class ProfileRepositoryProvider implements Provider {

    public final ProfileModule module;

    public ProfileRepositoryProvider(ProfileModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new LogoutInteractorImpl();
    }
}
