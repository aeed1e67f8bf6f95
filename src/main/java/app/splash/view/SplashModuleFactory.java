/*
 * Provider that returns a new RemoteVersionRepository, typed as VersionRepository, each time get
 * is called.
 */
package app.splash.view;

import app.version.repository.VersionRepository;
import app.version.remote.RemoteVersionRepository;

public final class SplashModuleFactory implements javax.inject.Provider<VersionRepository> {
    public final SplashModule holder;

    public SplashModuleFactory(SplashModule holder) {
        this.holder = holder;
    }

    @Override
    public VersionRepository get() {
        return new RemoteVersionRepository();
    }
}
