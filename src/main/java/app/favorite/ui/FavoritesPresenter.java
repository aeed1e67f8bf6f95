/*
 * Presenter contract for the favorites screen: load the list or remove one entry, with both calls
 * taking a token.
 */
package app.favorite.ui;

import app.common.Presenter;

public interface FavoritesPresenter extends Presenter<FavoritesView> {
    void removeFavorite(String token, String id);

    void loadFavorites(String token);
}
