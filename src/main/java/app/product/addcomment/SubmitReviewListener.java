/*
 * Handles the submit tap. It checks the rating, packs the review into JSON and passes it to the
 * activity's presenter. With a zero rating it only shows the error label, which RatingErrorHider
 * hides again once a star is picked. Any exception, such as a JSONException or a null text, is
 * logged and swallowed, so the tap then does nothing visible.
 */
package app.product.addcomment;

import android.view.View;
import android.widget.TextView;

import ir.talneto.gajmarket.product.extensions.product_add_comment.AddCommentActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.ColorRatingBar;
import ir.talneto.gajmarket.views.MultiStateEditText;

import java.util.Calendar;

import org.json.JSONObject;

public final class SubmitReviewListener implements View.OnClickListener {

  public final AddCommentActivity activity;
  public final ColorRatingBar     ratingBar;
  public final TextView           ratingError;
  public final MultiStateEditText titleInput;
  public final MultiStateEditText reviewInput;

  public SubmitReviewListener(AddCommentActivity activity, ColorRatingBar ratingBar,
                              TextView ratingError, MultiStateEditText titleInput,
                              MultiStateEditText reviewInput) {
    this.activity = activity;
    this.ratingBar = ratingBar;
    this.ratingError = ratingError;
    this.titleInput = titleInput;
    this.reviewInput = reviewInput;
  }

  @Override
  public final void onClick(View view) {
    try {
      if (ratingBar.getRating() == 0.0f) {
        ratingError.setVisibility(View.VISIBLE);
      } else {
        JSONObject param = new JSONObject();
        param.put("title", titleInput.getText().toString());
        param.put("reviewText", reviewInput.getText().toString());
        // Stars are rounded to an integer, so 3.5 becomes 4 and 2.4 becomes 2.
        int rateValue = Math.round(ratingBar.getRating());
        param.put("rate", rateValue);
        // The date comes from Date.toString in the device's default time zone, not in an ISO
        // format.
        String date = Calendar.getInstance().getTime().toString();
        param.put("createdDate", date);
        // The cookies can be null here, in which case the presenter reports unauthorized instead
        // of sending.
        activity.presenter.submitComment(activity.preferencesHelper.getCookies(),
                                         activity.getIntent().getStringExtra("productId"),
                                         param.toString());
      }
    } catch (Exception exception) {
      CommonUtils.log(exception);
    }
  }
}
