/*
 * Closes the add-comment activity on a click. The clicked view is ignored, so any close control
 * can share this listener.
 */
package app.product.addcomment;

import android.view.View;

import ir.talneto.gajmarket.product.extensions.product_add_comment.AddCommentActivity;

public final class AddCommentCloseListener implements View.OnClickListener{

  public final AddCommentActivity activity;

  public AddCommentCloseListener(AddCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.finish();
  }
}
