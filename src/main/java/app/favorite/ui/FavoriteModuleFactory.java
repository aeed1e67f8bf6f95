/*
 * Provides a new FavoritesRemoteDataSource on each get call; the stored module is not consulted
 * when building it.
 */
package app.favorite.ui;

import app.account.favorites.remote.FavoritesRemoteDataSource;

import javax.inject.Provider;

public final class FavoriteModuleFactory implements Provider<FavoritesRemoteDataSource> {

    public final FavoriteModule module;

    public FavoriteModuleFactory(FavoriteModule module) {
        this.module = module;
    }

    @Override
    public FavoritesRemoteDataSource get() {
        return new FavoritesRemoteDataSource();
    }
}
