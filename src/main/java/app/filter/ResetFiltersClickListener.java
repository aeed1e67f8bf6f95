/*
 * Resets every attribute in the static FilterActivity.attributes list to no selection and
 * unselects all of its items. It then unchecks the stock switch and finishes the activity with
 * RESULT_OK and a "stock" extra.
 */
package app.filter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.resultList.filter.FilterActivity;
import ir.talneto.gajmarket.resultList.model.Attribute;
import ir.talneto.gajmarket.resultList.model.SubAttribute;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ResetFiltersClickListener implements View.OnClickListener {

    public final FilterActivity activity;

    public ResetFiltersClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // The inner try keeps a failure while clearing attributes from stopping the switch
            // reset and the result from being sent.
            try {
                for (Attribute attribute : FilterActivity.attributes) {
                    attribute.setSelectedItems(null);
                    for (SubAttribute subAttribute : attribute.getItems()) {
                        subAttribute.setSelected(false);
                    }
                }
            } catch (Exception e) {
                CommonUtils.log(e);
            }
            activity.stockSwitch.setChecked(false);
            Intent intent = new Intent();
            // The extra carries stockOnly as it stands when this line runs; the unchecked switch
            // state is copied into the field only after the result is set.
            intent.putExtra("stock", activity.stockOnly);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.stockOnly = activity.stockSwitch.isChecked();
            activity.finish();
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

}
