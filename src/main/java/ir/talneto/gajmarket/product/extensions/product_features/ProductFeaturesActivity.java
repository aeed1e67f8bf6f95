/*
 * Shows a product's feature list, taken from the "features" parcelable extra, under the product
 * name from the "name" extra. Setup follows the same pattern as the comments screen: fade
 * transition, black status bar on API 21 and later, a title, and a close listener on the back
 * image.
 */
package ir.talneto.gajmarket.product.extensions.product_features;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;
import ir.talneto.gajmarket.views.adapters.FeatureListAdapter;

import app.product.features.ProductFeaturesCloseListener;

public class ProductFeaturesActivity extends BaseCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_features);
        try {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_black_color));
            }
            TextView title = findViewById(R.id.product_connected_page_title);
            TextView name = findViewById(R.id.product_connected_page_name_txt_view);
            ImageView back = (AppCompatImageView) findViewById(R.id.product_connected_page_img_back);

            // The title is a fixed string resource; only the name line depends on the intent.
            title.setText(getString(R.string.product_features));
            name.setText(getIntent().getStringExtra("name"));
            back.setOnClickListener(new ProductFeaturesCloseListener(this));

            ((ListView) findViewById(R.id.product_feature_list)).setAdapter(new FeatureListAdapter(this, getIntent().getParcelableArrayListExtra("features")));
        } catch (Exception e) {
            // Any failure, including one while building the list adapter from the "features"
            // extra, is logged and closes the screen.
            CommonUtils.log(e);
            finish();
        }
    }
}
