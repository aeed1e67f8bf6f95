/*
 * Passes both favorites calls unchanged to a wrapped FavoriteService, handing on the token, id and
 * callback exactly as received.
 */
package app.favorite.service;

public class FavoriteServiceImpl implements FavoriteService {

    public final FavoriteService service;

    public FavoriteServiceImpl(FavoriteService service) {
        // A null delegate is rejected at construction, so a call made later never reaches a null
        // service.
        if (service == null)
            throw new NullPointerException();
        this.service = service;
    }

    @Override
    public void fetchFavorites(String token, FetchCallback favoriteServiceCallback) {
        service.fetchFavorites(token, favoriteServiceCallback);
    }

    @Override
    public void deleteFavorite(String token, String id, DeleteCallback removeServiceCallback) {
        service.deleteFavorite(token, id, removeServiceCallback);
    }
}
