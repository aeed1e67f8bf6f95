/*
 * Shows the full description of the product held in ProductActivity's static product field, with a
 * black status bar, a header title and the product name. The screen reads that shared product
 * directly, so it must be set before this activity starts. Any exception while building the screen
 * is logged and the activity closes.
 */
package ir.talneto.gajmarket.product.activities.product_about;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.market.core.product.screens.about.ProductAboutBackListener;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.ProductActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.activities.BaseCompatActivity;

public class ProductAboutActivity extends BaseCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_about);
        try {
            // The status bar color can only be set from API 21 (Lollipop) on; older devices keep
            // the theme default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_color));
            }
            final TextView activityTitle = (TextView) findViewById(R.id.product_connected_page_title);
            final TextView productName = (TextView) findViewById(R.id.product_connected_page_name_txt_view);
            final ImageView backImg = (AppCompatImageView) findViewById(R.id.product_connected_page_img_back);
            activityTitle.setText(getString(R.string.about_product));
            // The name and description are set only when non-null; otherwise the layout's default
            // text stays.
            if (ProductActivity.product.getName() != null)
                productName.setText(ProductActivity.product.getName());
            backImg.setOnClickListener(new ProductAboutBackListener(this));
            final TextView descriptionTxtView = (TextView) findViewById(R.id.activity_product_about_tv);
            if (ProductActivity.product.getFullDescription() != null) {
                // The description is parsed as HTML, so its markup renders as styled text instead
                // of raw tags.
                descriptionTxtView.setText(Html.fromHtml(ProductActivity.product.getFullDescription()));
            }
        } catch (Exception e) {
            CommonUtils.log(e);
            finish();
        }
    }
}
