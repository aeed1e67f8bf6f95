/*
 * Handles the search screen's back button. It hides the soft keyboard for the fragment's activity
 * first, then asks the fragment's interaction callback to pop the fragment.
 */
package app.search;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

public final class BackClickListener implements View.OnClickListener {

    public final SearchFragment fragment;


    public BackClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CommonUtils.hideKeyboard(fragment.getActivity());
        fragment.fragmentInteractionCallback.popFragment();
    }
}
