/*
 * ArrayAdapter for string spinners that applies one text size to both the closed spinner and its
 * dropdown rows, adds fixed padding to the dropdown rows and draws the selected item in black.
 * Only the four-argument constructor is public, so every instance created outside this class
 * carries a textSize.
 */
package ir.talneto.gajmarket.utils.restrictions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class GSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Stays 0 when one of the private constructors is used.
     */
    private float textSize;

    private GSpinnerAdapter(Context context, int resource, String[] items) {
        super(context, resource, items);
    }

    private GSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }

    public GSpinnerAdapter(Context context, int resource, String[] items, float textSize) {
        super(context, resource, items);
        this.textSize = textSize;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The cast only works when the row layout's root view is a TextView.
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        // setTextSize(float) reads the value in sp.
        view.setTextSize(textSize);
        // Padding is given in raw pixels (24 left and right, 20 top and bottom) and is not scaled
        // by screen density.
        view.setPadding(24, 20, 24, 20);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextSize(textSize);
        view.setTextColor(view.getContext().getResources().getColor(android.R.color.black));
        return view;
    }
}
