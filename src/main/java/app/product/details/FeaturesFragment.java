/*
 * Lists a product's features in a ListView with alternating row backgrounds, each row showing a
 * grey title followed by its value. The features come from the arguments. When the arguments or
 * the list are missing, nothing is bound and the more-details control gets no listener. The inner
 * adapter reads the fragment's features field, which FeaturesClickListener also sends on.
 */
package app.product.details;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.model.ProductFeature;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.util.ArrayList;

public class FeaturesFragment extends Fragment {

    public ArrayList<ProductFeature> features;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feature_product, container, false);

        try {
            if (getArguments() != null) {
                features = getArguments().getParcelableArrayList("features");
                // The adapter and the click listener are set up only when the list exists, since
                // both read this same features field.
                if (features != null) {
                    ListView featureListView = (ListView) v.findViewById(R.id.feature_list);
                    featureListView.setAdapter(new FeatureAdapter(getContext()));
                    v.findViewById(R.id.feature_more_details).setOnClickListener(new FeaturesClickListener(this));
                }
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }

        return v;
    }

    public class FeatureAdapter extends ArrayAdapter<ProductFeature> {
        public String[] rowColors = new String[]{"#f9f9f9", "#ffffff"};

        public FeatureAdapter(Context context) {
            // The adapter is backed by the features list itself, so its count follows that list;
            // resource id 0 goes unused because getView inflates its own row layout.
            super(context, 0, features);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                // Get the data item for this position
                ProductFeature feature = features.get(position);
                // Check if an existing view is being reused, otherwise inflate the view
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_small_feature_list, parent, false);
                }
                // Lookup view for data population
                TextView txtView = (TextView) convertView.findViewById(R.id.item_feature_list_tv);
                // Populate the data into the template view using the data object
                txtView.setText(Html.fromHtml("<font color='#999999'>" + feature.getTitle() + ": </font>" + feature.getValue()));
                // Even positions get the first color and odd positions the second; for example,
                // row 3 uses index 1.
                txtView.setBackgroundColor(Color.parseColor(rowColors[position % 2]));
            } catch (Exception e) {
                CommonUtils.log(e);
            }

            // Return the completed view to render on screen
            return convertView;
        }
    }
}
