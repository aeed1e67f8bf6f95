/*
 * Retries the image viewer after an error. When online, it rebuilds the viewer from the activity's
 * stored image list at the current index; when offline, it reports a connection error again.
 */
package app.product.imageviewer;

import ir.talneto.gajmarket.product.extensions.product_image_viewer.ProductImageViewerActivity;
import ir.talneto.gajmarket.utils.CheckInternetConnection;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class ImageViewerTryAgainListener implements ViewGenerator.TryAgainListener {

  public final ProductImageViewerActivity activity;

  public ImageViewerTryAgainListener(ProductImageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTryAgain() {
    if (CheckInternetConnection.isConnected()) {
      // With a null or empty image list, a retry while connected does nothing.
      if (activity.images != null && activity.images.size() > 0) {
        activity.setupImageViewer(activity.images, activity.currentImageIndex);
      }
    } else {
      activity.onConnectionError();
    }
  }
}
