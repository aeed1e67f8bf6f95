/*
 * Presenter contract for the add-comment screen that adds a single submission call.
 */
package app.product.addcomment;

import app.common.Presenter;

public interface AddCommentContract extends Presenter<AddCommentView> {

  void submitComment(String cookies, String productId, String comments);

}
