/*
 * Closes the image viewer activity when the view it is attached to is clicked, whichever view that
 * is.
 */
package app.product.imageviewer;

import android.view.View;

import ir.talneto.gajmarket.product.extensions.product_image_viewer.ProductImageViewerActivity;

public final class ImageViewerCloseListener implements View.OnClickListener{

  public final ProductImageViewerActivity activity;

  public ImageViewerCloseListener(ProductImageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
