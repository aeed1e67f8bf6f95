/*
 * Builds HomePresenter instances for injection. On every call, get asks the repository provider
 * for a repository and passes it to a new HomePresenter, so each call yields a separate presenter.
 * The static create and newInstance build the factory or a presenter directly.
 */
package ir.talneto.gajmarket.home;

import ir.talneto.gajmarket.home.datasource.HomeRepository;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Provider<HomePresenter> {
    private final Provider<HomeRepository> homeRepositoryProvider;

    public HomePresenter_Factory(Provider<HomeRepository> homeRepositoryProvider) {
        this.homeRepositoryProvider = homeRepositoryProvider;
    }

    @Override
    public HomePresenter get() {
        return newInstance(this.homeRepositoryProvider.get());
    }

    public static HomePresenter_Factory create(Provider<HomeRepository> homeRepositoryProvider) {
        return new HomePresenter_Factory(homeRepositoryProvider);
    }

    public static HomePresenter newInstance(HomeRepository homeRepository) {
        return new HomePresenter(homeRepository);
    }
}
