/*
 * View side of the favorites screen: it receives the loaded list, the removal confirmation and,
 * through ErrorCallback, the failure outcomes.
 */
package app.favorite.ui;

import ir.talneto.gajmarket.account.fragments.favorites.model.Favorite;

import app.common.ErrorCallback;

import java.util.List;

public interface FavoritesView extends ErrorCallback {
    void showFavorites(List<Favorite> favorites);

    void onFavoriteRemoved();
}
