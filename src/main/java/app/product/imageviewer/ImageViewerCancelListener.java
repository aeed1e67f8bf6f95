/*
 * Ends the image viewer activity when a dialog that uses this listener is cancelled, so backing
 * out of that dialog also leaves the screen.
 */
package app.product.imageviewer;

import android.content.DialogInterface;

import ir.talneto.gajmarket.product.extensions.product_image_viewer.ProductImageViewerActivity;

public final class ImageViewerCancelListener implements DialogInterface.OnCancelListener{

  public final ProductImageViewerActivity activity;

  public ImageViewerCancelListener(ProductImageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    activity.finish();
  }
}
