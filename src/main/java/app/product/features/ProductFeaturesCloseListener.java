/*
 * Closes the product features activity when the view it is set on is clicked. The clicked view
 * itself is not used.
 */
package app.product.features;

import android.view.View;

import ir.talneto.gajmarket.product.extensions.product_features.ProductFeaturesActivity;

public final class ProductFeaturesCloseListener implements View.OnClickListener {

  public final ProductFeaturesActivity activity;

  public ProductFeaturesCloseListener(ProductFeaturesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
