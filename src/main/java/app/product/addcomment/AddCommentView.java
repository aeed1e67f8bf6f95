/*
 * Callbacks the add-comment presenter reports to. The error callbacks are inherited from
 * ErrorCallback.
 */
package app.product.addcomment;

import app.common.ErrorCallback;

public interface AddCommentView extends ErrorCallback {

  void onCommentSubmitted();
}
