/*
 * Builds a new ManufacturerPresenter on every get(), asking the repository provider each time, so
 * presenters share a repository only if that provider returns the same instance.
 */
package app.home.presenter;

import app.home.repository.FallbackRepository;
import javax.inject.Provider;

public final class ManufacturerPresenterProvider implements Provider<ManufacturerPresenter> {
    public final Provider<FallbackRepository> repositoryProvider;

    public ManufacturerPresenterProvider(Provider<FallbackRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ManufacturerPresenter get() {
        return new ManufacturerPresenter(repositoryProvider.get());
    }
}
