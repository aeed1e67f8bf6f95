package app.favorite.service;

import app.common.ErrorCallback;

public interface FavoriteService {
    void fetchFavorites(String token, FavoriteService.FetchCallback favoriteServiceCallback);

    void deleteFavorite(String token, String id, FavoriteService.DeleteCallback removeServiceCallback);

    /**
     * Separate callback types so fetch and delete each take their own kind.
     */
    interface FetchCallback extends ErrorCallback {
    }

    interface DeleteCallback extends ErrorCallback {
    }
}
