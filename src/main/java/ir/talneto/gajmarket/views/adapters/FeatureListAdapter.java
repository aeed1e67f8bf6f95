package ir.talneto.gajmarket.views.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.model.ProductFeature;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.List;

/**
 * Adapter by extend ArrayAdapter
 */
public class FeatureListAdapter extends ArrayAdapter<ProductFeature> {
    /**
     * A null list gives zero rows through getCount.
     */
    private List<ProductFeature> productFeatures;

    /**
     * Constructor
     *
     * @param context           where features dadapting
     * @param productFeatures list of fetures
     */
    public FeatureListAdapter(Context context, List<ProductFeature> productFeatures) {
        // Resource id 0 is passed because getView inflates item_feature_list itself.
        super(context, 0, productFeatures);
        this.productFeatures = productFeatures;
    }

    /**
     * get count of features
     *
     * @return int Size of features list
     */
    @Override
    public int getCount() {
        return productFeatures == null ? 0 : productFeatures.size();
    }

    /**
     * Method for generating each item dynamically.
     * Var listItemView is provided to check holder of each item.
     * When u scroll and an item is loaded for the first time, it is set to empty,
     * but later it holds the last item which was bound to it for recycling purposes.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItemView = convertView;
        // An error is logged, and the view is returned as far as binding got.
        try {
            //get current item
            ProductFeature currentProductFeature = productFeatures.get(position);


            //check if holder is empty
            if (listItemView == null) {
                listItemView = LayoutInflater.from(
                        getContext()).inflate(
                        R.layout.item_feature_list, parent, false);
            }
            LinearLayout feature_container = listItemView.findViewById(R.id.item_feature_continer);
            //row title
            TextView feature_name = listItemView.findViewById(R.id.item_feature_name_tv);

            //row value
            TextView feature_value = listItemView.findViewById(R.id.item_feature_value_tv);
            // The title gets a colon and a space, so "Weight" shows as "Weight: ".
            feature_name.setText(currentProductFeature.getTitle() + ": ");
            feature_value.setText(currentProductFeature.getValue());
            // Rows alternate colors: even positions get #f6f6f6 and odd ones #ffffff. The color is
            // set on every bind, so reused rows follow their new position.
            feature_container.setBackgroundColor(Color.parseColor(mColors[position % 2]));

        } catch (Exception e) {
            CommonUtils.log(e);
        }
        return listItemView;
    }

    //colors for odd & even rows
    private String[] mColors = {"#f6f6f6", "#ffffff"};
}
