/*
 * Copies each change of the stock switch into the activity's stockOnly field. The value is only
 * stored here and nothing else reacts to it.
 */
package app.filter;

import android.widget.CompoundButton;

import ir.talneto.gajmarket.resultList.filter.FilterActivity;

public final class StockCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final FilterActivity activity;

    public StockCheckListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.stockOnly = isChecked;
    }

}
