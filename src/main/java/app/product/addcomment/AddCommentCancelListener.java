/*
 * Ends the add-comment activity when a dialog that uses this listener is cancelled, so dismissing
 * that dialog also closes the screen.
 */
package app.product.addcomment;

import android.content.DialogInterface;

import ir.talneto.gajmarket.product.extensions.product_add_comment.AddCommentActivity;

public final class AddCommentCancelListener implements DialogInterface.OnCancelListener {

  public final AddCommentActivity activity;

  public AddCommentCancelListener(AddCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    activity.finish();
  }
}
