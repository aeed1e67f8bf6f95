/*
 * Provider that builds a new SplashPresenter on each get, taking its DelegatingVersionRepository
 * from the injected provider; a null repository fails in the presenter constructor.
 */
package app.splash.view;

import app.version.repository.DelegatingVersionRepository;

public final class SplashPresenterFactory implements javax.inject.Provider<SplashPresenter> {
    public final javax.inject.Provider<DelegatingVersionRepository> repositoryProvider;

    public SplashPresenterFactory(javax.inject.Provider<DelegatingVersionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SplashPresenter get() {
        return new SplashPresenter(repositoryProvider.get());
    }
}
