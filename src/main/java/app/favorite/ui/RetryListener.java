/*
 * Retry action of the connection-error dialog: shows the loading dialog again and repeats the
 * failed request, chosen by the fragment's loadingList flag.
 */
package app.favorite.ui;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class RetryListener implements ViewGenerator.TryAgainListener {
    public final FavoritesFragment fragment;

    public RetryListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTryAgain() {
        try {
            fragment.progressDialog.show();
            // When loadingList is false, the removal is repeated for the favorite at
            // selectedPosition, with its id read from the list again; when it is true, the whole
            // list is fetched again.
            if (!fragment.loadingList)
                fragment.presenter.removeFavorite(fragment.preferences.getCookies()
                        , fragment.favorites.get(fragment.selectedPosition).getId());
            else
                fragment.presenter.loadFavorites(fragment.preferences.getCookies());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
