/*
 * Shows or hides the image viewer's app bar and thumbnail picker on a tap. Each one fades in if it
 * is GONE and fades out otherwise. A fade-in makes the view visible at alpha 0 first. A fade-out
 * only sets GONE when its listener sees the animation end.
 */
package app.product.imageviewer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.product.extensions.product_image_viewer.ProductImageViewerActivity;

public final class ImageViewerToggleListener implements View.OnClickListener {

  public final ProductImageViewerActivity activity;

  public ImageViewerToggleListener(ProductImageViewerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    FrameLayout appBarLayout = activity.findViewById(R.id.product_image_viewer_app_bar);
    // A view in the middle of a fade-out is still VISIBLE, so a quick second tap starts another
    // fade-out instead of reversing it.
    if (appBarLayout.getVisibility() == View.GONE) {
      appBarLayout.setAlpha(0.0f);
      appBarLayout.setVisibility(View.VISIBLE);
      appBarLayout.animate().alpha(1.0f).setDuration(300).setListener(
          new ImageViewerFadeInListener(activity));
    } else {
      appBarLayout.animate().alpha(0.0f).setDuration(300).setListener(
          new ImageViewerFadeOutListener(activity, appBarLayout));
    }
    // The picker is toggled on its own visibility, with a 200 ms fade against 300 ms for the app
    // bar.
    LinearLayout pickerLayout = activity.findViewById(R.id.product_image_viewer_picker_continer);
    if (pickerLayout.getVisibility() == View.GONE) {
      pickerLayout.setAlpha(0.0f);
      pickerLayout.setVisibility(View.VISIBLE);
      pickerLayout.animate().alpha(1.0f).setDuration(200).setListener(
          new ImageViewerPickerFadeInListener(activity));
    } else {
      pickerLayout.animate().alpha(0.0f).setDuration(200).setListener(
          new ImageViewerPickerFadeOutListener(activity, pickerLayout));
    }
  }
}
