/*
 * Sets the thumbnail picker to GONE once its fade-out ends. The toggle listener's GONE check then
 * sees it as hidden and fades it back in on the next tap.
 */
package app.product.imageviewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import ir.talneto.gajmarket.product.extensions.product_image_viewer.ProductImageViewerActivity;

public class ImageViewerPickerFadeOutListener extends AnimatorListenerAdapter {

  public final LinearLayout pickerLayout;

  public ImageViewerPickerFadeOutListener(ProductImageViewerActivity activity,
                                          LinearLayout pickerLayout) {
    this.pickerLayout = pickerLayout;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    pickerLayout.setVisibility(View.GONE);
  }
}
