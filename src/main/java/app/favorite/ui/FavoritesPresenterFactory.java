/*
 * Creates a new FavoritesPresenterImpl on each get call, taking the service from the injected
 * provider; a null service makes the constructor throw NullPointerException.
 */
package app.favorite.ui;

import app.favorite.service.FavoriteServiceImpl;

import javax.inject.Provider;

public final class FavoritesPresenterFactory implements Provider<FavoritesPresenterImpl> {
    public final Provider<FavoriteServiceImpl> serviceProvider;

    public FavoritesPresenterFactory(Provider<FavoriteServiceImpl> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public FavoritesPresenterImpl get() {
        return new FavoritesPresenterImpl(serviceProvider.get());
    }

}
