/*
 * Hides the soft keyboard whenever the search list is touched. It returns false, so the touch is
 * not consumed and the list still scrolls and handles item clicks.
 */
package app.search;

import android.view.MotionEvent;
import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

public final class SearchTouchListener implements View.OnTouchListener {

    public final SearchFragment fragment;

    public SearchTouchListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CommonUtils.hideKeyboard(fragment.getActivity());
        return false;
    }

}
