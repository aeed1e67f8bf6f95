/*
 * Opens the filter screen for the current results. It passes the stock-only flag as an intent
 * extra and hands over cloned attribute aggregations through a static field on the filter
 * activity. It then starts the screen for a result that the fragment receives under request code
 * 10.
 */
package app.home.presenter;

import android.content.Intent;
import android.view.View;

import ir.talneto.gajmarket.resultList.filter.FilterActivity;
import ir.talneto.gajmarket.resultList.model.Attribute;

import java.util.ArrayList;

public final class FilterClickListener implements View.OnClickListener {
    public final ResultListFragment fragment;

    @Override
    public final void onClick(View view) {

        Intent intent = new Intent(fragment.getContext(), FilterActivity.class);
        intent.putExtra("stock", fragment.stockOnly);
        ArrayList<Attribute> attributes = fragment.result.getAggregations().getAttributes();
        try {
            // hand the filter screen its own copies of the attributes
            ArrayList<Attribute> attributesCopy = new ArrayList<>();
            // A null attribute list still assigns an empty list rather than leaving the earlier
            // value in place.
            if (attributes != null) {
                for (Attribute attribute : attributes) {
                    attributesCopy.add(attribute.clone());
                }
            }
            FilterActivity.attributes = attributesCopy;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        fragment.startActivityForResult(intent, 10);
    }

    public FilterClickListener(ResultListFragment fragment) {
        this.fragment = fragment;
    }
}
