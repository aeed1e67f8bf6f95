/*
 * Closes the filter screen with RESULT_CANCELED and no result Intent, so the caller gets no
 * "stock" extra. Exceptions are logged rather than thrown, which leaves the screen open if a step
 * fails.
 */
package app.filter;

import android.app.Activity;
import android.view.View;

import ir.talneto.gajmarket.resultList.filter.FilterActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class CancelClickListener implements View.OnClickListener {

    public final FilterActivity activity;

    public CancelClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

}
