/*
 * Listener for the end of the app bar fade-in. It only defers to the base adapter and does not
 * store the activity argument.
 */
package app.product.imageviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ir.talneto.gajmarket.product.extensions.product_image_viewer.ProductImageViewerActivity;

public class ImageViewerFadeInListener extends AnimatorListenerAdapter {

  public ImageViewerFadeInListener(ProductImageViewerActivity activity) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
  }
}
