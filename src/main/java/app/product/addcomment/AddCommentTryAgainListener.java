/*
 * Retries a failed submission by calling callOnClick on the activity's submit button. This fires
 * that button's click listener just as a user tap would.
 */
package app.product.addcomment;

import ir.talneto.gajmarket.product.extensions.product_add_comment.AddCommentActivity;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class AddCommentTryAgainListener implements ViewGenerator.TryAgainListener {

  public final AddCommentActivity activity;

  public AddCommentTryAgainListener(AddCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onTryAgain() {
    activity.submitButton.callOnClick();
  }
}
