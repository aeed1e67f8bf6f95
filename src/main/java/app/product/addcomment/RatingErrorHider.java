/*
 * Hides the rating error label once the rating is nonzero. A reset to zero leaves the label as it
 * is, and fromUser is ignored.
 */
package app.product.addcomment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

public final class RatingErrorHider implements RatingBar.OnRatingBarChangeListener {

  public final TextView errorView;

  public RatingErrorHider(TextView errorView) {
    this.errorView = errorView;
  }

  @Override
  public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    if (rating != 0.0f) {
      errorView.setVisibility(View.GONE);
    }
  }
}
