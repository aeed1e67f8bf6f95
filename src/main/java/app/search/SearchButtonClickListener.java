/*
 * When the magnifier icon is tapped, runs the fragment's search with the search view's current
 * text, trimmed of surrounding spaces.
 */
package app.search;

import android.view.View;

public final class SearchButtonClickListener implements View.OnClickListener {

    public final SearchFragment presenter;

    public SearchButtonClickListener(SearchFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        presenter.search(presenter.searchView.getQuery().toString().trim());
    }
}
