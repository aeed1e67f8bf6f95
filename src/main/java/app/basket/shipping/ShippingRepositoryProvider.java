/*
 * Raw javax.inject Provider that, on each get(), pulls a ShippingRepository from the given
 * provider and returns it wrapped in a new ShippingRepositoryWrapper, typed as Object.
 */
package app.basket.shipping;

import javax.inject.Provider;

public final class ShippingRepositoryProvider implements Provider {

    public final Provider<ShippingRepository> repositoryProvider;

    public ShippingRepositoryProvider(Provider<ShippingRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        ShippingRepository repository = repositoryProvider.get();
        return new ShippingRepositoryWrapper(repository);
    }
}
