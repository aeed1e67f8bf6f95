/*
 * Handles the filter screen's apply button. It copies the stock switch state into the activity and
 * returns it to the caller under the "stock" extra with RESULT_OK. It then closes the activity.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.resultList.filter.FilterActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ApplyClickListener implements View.OnClickListener {

    public final FilterActivity activity;

    public ApplyClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Any exception is only logged, so if a step throws before finish, the activity stays
        // open.
        try {
            activity.stockOnly = activity.stockSwitch.isChecked();
            Intent intent = new Intent();
            intent.putExtra("stock", activity.stockOnly);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }


}
