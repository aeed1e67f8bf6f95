/*
 * Declares the asynchronous favorites operations: each call takes a token and reports its result
 * through a callback that adds a success method to the error outcomes it inherits from
 * ErrorCallback.
 */
package app.favorite.service;

import ir.talneto.gajmarket.account.fragments.favorites.model.Favorite;

import java.util.List;

import app.common.ErrorCallback;

public interface FavoriteService {
    void fetchFavorites(String token, FavoriteService.FetchCallback favoriteServiceCallback);

    void deleteFavorite(String token, String id, FavoriteService.DeleteCallback removeServiceCallback);

    interface FetchCallback extends ErrorCallback {
        void onSuccess(List<Favorite> favorites);
    }

    interface DeleteCallback extends ErrorCallback {
        void onSuccess();
    }
}
