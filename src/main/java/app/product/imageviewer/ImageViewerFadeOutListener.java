/*
 * Sets the app bar to GONE once its fade-out ends. It then stops taking touches, and the toggle
 * listener's GONE check treats it as hidden on the next tap.
 */
package app.product.imageviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import ir.talneto.gajmarket.product.extensions.product_image_viewer.ProductImageViewerActivity;

public class ImageViewerFadeOutListener extends AnimatorListenerAdapter {

  public final FrameLayout appBarLayout;

  public ImageViewerFadeOutListener(ProductImageViewerActivity activity, FrameLayout appBarLayout) {
    this.appBarLayout = appBarLayout;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    appBarLayout.setVisibility(View.GONE);
  }
}
