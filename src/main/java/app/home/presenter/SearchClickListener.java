/*
 * Opens the search screen from the result list, seeded with the query currently in the fragment's
 * search view. The screen is sent to the activity on the current tab.
 */
package app.home.presenter;

import android.os.Bundle;
import android.view.View;

import app.base.BaseFragment;
import app.search.SearchFragment;
import ir.talneto.gajmarket.utils.FragmentUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final ResultListFragment fragment;

    @Override
    public final void onClick(View v) {

        SearchFragment searchFragment = new SearchFragment();
        Bundle b = new Bundle();
        b.putBoolean(".extra_is_root_fragment", false);
        searchFragment.setArguments(b);
        b = new Bundle();
        // The current query goes in as a CharSequence under PREVIOUS_QUERY for the search screen
        // to read.
        b.putCharSequence("PREVIOUS_QUERY", fragment.searchView.getQuery());
        searchFragment.setArguments(b);
        FragmentUtils.sendActionToActivity(searchFragment, BaseFragment.currentTab, true, fragment.fragmentInteractionCallback);
    }

    public SearchClickListener(ResultListFragment fragment) {
        this.fragment = fragment;
    }
}
