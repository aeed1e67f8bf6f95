/*
 * Handles the positive button of the delete confirmation dialog for one list position: it starts
 * removal of that favorite and records the state the fragment needs afterwards.
 */
package app.favorite.ui;

import android.view.View;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final FavoritesFragment fragment;
    public final int position;

    public DeleteConfirmListener(FavoritesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Marks the pending request as a removal, so RetryListener repeats the delete instead of
        // reloading the list.
        fragment.loadingList = false;
        fragment.progressDialog.show();
        fragment.presenter.removeFavorite(fragment.preferences.getCookies()
                , fragment.favorites.get(position).getId());
        // Kept for onFavoriteRemoved, which removes this index from the list once the service
        // reports success.
        fragment.selectedPosition = position;
        fragment.dialog.dismiss();
    }
}
