/*
 * Click handler for the favorites screen's back image that asks the fragment's interaction
 * callback to navigate back.
 */
package app.favorite.ui;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final FavoritesFragment fragment;

    public BackClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fragmentInteractionCallback.navigateBack();
    }
}
