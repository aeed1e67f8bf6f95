package app.splash.view;

import app.version.repository.DelegatingVersionRepository;

public final class SplashPresenterFactory implements p.a.a<SplashPresenter> {
    public final p.a.a<DelegatingVersionRepository> repositoryProvider;

    public SplashPresenterFactory(p.a.a<DelegatingVersionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public SplashPresenter get() {
        return new SplashPresenter(repositoryProvider.get());
    }
}
