/*
 * Filters the dialog's list adapter as the user types or submits a query, and hides the
 * SearchView's magnifier icon while the query is non-empty. Exceptions, including a null adapter
 * left by a failed list setup, are logged rather than thrown.
 */
package app.state.selector;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import ir.talneto.gajmarket.utils.CommonUtils;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final StateSelectorDialog dialog;
    public final ImageView searchIcon;

    public SearchQueryListener(StateSelectorDialog dialog, ImageView searchIcon) {
        this.dialog = dialog;
        this.searchIcon = searchIcon;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        try {
            if (newText.length() != 0)
                searchIcon.setVisibility(View.GONE);
            else
                searchIcon.setVisibility(View.VISIBLE);
            dialog.adapter.getFilter().filter(newText);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        // Returning false lets SearchView also apply its own default handling of the change or
        // submit.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        try {
            dialog.adapter.getFilter().filter(query);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
        return false;
    }
}
