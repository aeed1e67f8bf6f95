/*
 * Provider that builds a new BasketAddressPresenter on each get, taking a shipping wrapper and an
 * address loader from the two providers given at construction.
 */
package app.basket.address;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import app.address.list.AddressLoader;
import app.basket.shipping.ShippingRepositoryWrapper;

public final class BasketAddressPresenterFactory implements Provider {
    public final Provider<ShippingRepositoryWrapper> interactorProvider;
    public final Provider<AddressLoader> repositoryProvider;

    public BasketAddressPresenterFactory(Provider<ShippingRepositoryWrapper> interactorProvider, Provider<AddressLoader> repositoryProvider) {
        this.interactorProvider = interactorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Both providers are asked on every call, so presenters share these dependencies only if
        // those providers return shared instances.
        @NonNull ShippingRepositoryWrapper interactor = interactorProvider.get();
        @NonNull AddressLoader repository = repositoryProvider.get();
        return new BasketAddressPresenter(interactor, repository);
    }
}
