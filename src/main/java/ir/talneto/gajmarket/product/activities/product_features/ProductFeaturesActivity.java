/*
 * Shows the current product's feature list in a ListView, fed from ProductActivity's static
 * features and product fields, under a header with a fixed title and the product name. A separate
 * listener that receives this activity handles the back arrow. If any setup step throws, for
 * instance when the shared product has not been set, the error is logged and the screen closes.
 */
package ir.talneto.gajmarket.product.activities.product_features;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.market.core.product.screens.features.ProductFeaturesBackListener;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.ProductActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.FeatureListAdapter;

public class ProductFeaturesActivity extends BaseCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_features);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_color));
            }
            final TextView activityTitle = (TextView) findViewById(R.id.product_connected_page_title);
            final TextView productName = (TextView) findViewById(R.id.product_connected_page_name_txt_view);
            final ImageView backImg = (AppCompatImageView) findViewById(R.id.product_connected_page_img_back);
            activityTitle.setText(getString(R.string.product_features));
            // Unlike the about screen, the name is set without a null check; a TextView shows
            // empty text for null.
            productName.setText(ProductActivity.product.getName());
            backImg.setOnClickListener(new ProductFeaturesBackListener(this));
            final ListView featureList = (ListView) findViewById(R.id.product_feature_list);
            FeatureListAdapter featureListAdapter = new FeatureListAdapter(this, ProductActivity.features);
            featureList.setAdapter(featureListAdapter);
        } catch (Exception e) {
            CommonUtils.log(e);
            finish();
        }
    }
}
