/*
 * Links the search view's text events to the search fragment. A submit runs the fragment's search,
 * and each text change switches the screen between history and suggestion mode.
 */
package app.search;

import androidx.appcompat.widget.SearchView;

import ir.talneto.gajmarket.utils.CommonUtils;

public class QueryTextListener implements SearchView.OnQueryTextListener {

    public final SearchFragment fragment;

    public QueryTextListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returns true, telling the search view the submit was handled, only when search did not
        // throw.
        try {
            fragment.search(s);
            return true;

        } catch (Exception e) {
            CommonUtils.log(e);
            return false;
        }
    }

    @Override
    public boolean onQueryTextChange(String s) {

        // Blank or whitespace-only text dims the icon and reloads history. Otherwise the icon
        // becomes opaque and suggestions are requested for the untrimmed text.
        if (s.trim().isEmpty()) {
            fragment.searchMagIcon.setAlpha(0.5f);
            fragment.searchMode = 175;
            fragment.presenter.loadHistory();
        } else {
            fragment.searchMagIcon.setAlpha(1f);
            fragment.searchMode = 446;
            fragment.presenter.model.suggestions.loadSuggestions(s,
                    new SuggestionsCallback(fragment.presenter));
        }

        fragment.searchMagIcon.requestLayout();
        return true;
    }
}
