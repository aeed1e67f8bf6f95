/*
 * Builds a new FavoriteServiceImpl on each get call, wrapping whatever FavoriteService the
 * injected provider returns, so the wrapper's null check applies to that result.
 */
package app.favorite.service;

import javax.inject.Provider;

public final class FavoriteServiceFactory implements Provider<FavoriteServiceImpl> {
    public final Provider<FavoriteService> serviceProvider;

    public FavoriteServiceFactory(Provider<FavoriteService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public FavoriteServiceImpl get() {
        return new FavoriteServiceImpl(serviceProvider.get());
    }

}
