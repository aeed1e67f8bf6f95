/*
 * Clears the filter screen's search box, removes focus from it and hides the keyboard.
 */
package app.filter;

import android.view.View;

import ir.talneto.gajmarket.resultList.filter.FilterActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ClearSearchClickListener implements View.OnClickListener {

    public final FilterActivity activity;

    public ClearSearchClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An already empty box is left alone, so tapping clear on an empty field keeps its focus
        // and the keyboard as they are.
        if (activity.searchEditText.getText().length() != 0) {
            activity.searchEditText.setText("");
            activity.searchEditText.clearFocus();
            CommonUtils.hideKeyboard(activity);
        }
    }

}
