/*
 * Links a FavoritesView to the favorites service. Each request creates a new anonymous callback
 * that maps the service's four outcomes one-to-one onto the view methods of the same names. The
 * only mutable state is the view reference, switched by takeView and dropView. Callbacks read that
 * reference when they fire, not when the request is made, so a result goes to whichever view is
 * attached at that moment.
 */
package app.favorite.ui;

import ir.talneto.gajmarket.account.fragments.favorites.model.Favorite;

import java.util.List;

import app.favorite.service.FavoriteService;
import app.favorite.service.FavoriteServiceImpl;

/**
 * Forwards requests to the service and relays results and failures to the attached view. view is
 * null between dropView and takeView, so every callback checks it before use.
 */
public class FavoritesPresenterImpl implements FavoritesPresenter {
    public FavoritesView view;
    public final FavoriteServiceImpl service;

    public FavoritesPresenterImpl(FavoriteServiceImpl service) {
        // A null service is rejected here, so the request methods can call it without checking.
        if (service == null)
            throw new NullPointerException();
        this.service = service;
    }

    @Override
    public void removeFavorite(String token, String id) {
        // Success is reported without the id, so the view must remember which entry it asked to
        // remove, as the fragment does with selectedPosition.
        service.deleteFavorite(token, id, new FavoriteService.DeleteCallback() {
            @Override
            public void onSuccess() {
                if (view != null)
                    view.onFavoriteRemoved();
            }


            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String errorMessage) {
                if (view != null)
                    view.onError(errorMessage);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }
        });
    }

    @Override
    public void loadFavorites(String token) {
        // The fetched list goes to the view as it arrives, null or empty included, and the view
        // decides whether to show the empty state.
        service.fetchFavorites(token, new FavoriteService.FetchCallback() {
            @Override
            public void onSuccess(List<Favorite> favorites) {
                if (view != null)
                    view.showFavorites(favorites);
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String errorMessage) {
                if (view != null)
                    view.onError(errorMessage);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }
        });
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void takeView(FavoritesView view) {
        this.view = view;
    }
}
