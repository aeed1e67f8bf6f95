/*
 * Closes the product comments activity when the view it is set on is clicked. The clicked view
 * itself is not used.
 */
package app.product.comments;

import android.view.View;

import ir.talneto.gajmarket.product.extensions.product_comments.ProductCommentActivity;

public final class ProductCommentsCloseListener implements View.OnClickListener{

  public final ProductCommentActivity activity;

  public ProductCommentsCloseListener(ProductCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
