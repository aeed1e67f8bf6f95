/*
 * Turns a comment submission into a call on the retry wrapper and relays each outcome to the
 * attached view. takeView attaches the view and dropView clears it. Every callback checks for
 * null, so results that arrive after dropView are discarded.
 */
package app.product.addcomment;

import app.product.remote.ProductApi;
import app.product.remote.ProductApiRetryWrapper;

import java.util.Objects;

public class AddCommentPresenter implements AddCommentContract {

  public        AddCommentView           view;
  public final  ProductApiRetryWrapper repository;

  public AddCommentPresenter(ProductApiRetryWrapper repository) {
    // A null wrapper fails here with a NullPointerException instead of at the first submission.
    this.repository = Objects.requireNonNull(repository);
  }

  @Override
  public void dropView() {
    view = null;
  }

  @Override
  public void takeView(AddCommentView extensionsGetterView) {
    this.view = extensionsGetterView;
  }

  @Override
  public void submitComment(String cookies, String productId, String comments) {
    // A null cookie string counts as not logged in, so the view gets onUnAuthorized and no request
    // is sent. An empty string still goes through to the wrapper.
    if (cookies == null) {
      if (view != null) {
        view.onUnAuthorized();
      }
    } else {
      ProductApi.ActionCallback callback = new ProductApi.ActionCallback() {
        @Override
        public void onActionDone() {
          if (view != null) {
            view.onCommentSubmitted();
          }
        }

        @Override
        public void onError(String errorMessage) {
          if (view != null) {
            view.onError(errorMessage);
          }
        }

        @Override
        public void onConnectionError() {
          if (view != null) {
            view.onConnectionError();
          }
        }

        @Override
        public void onUnAuthorized() {
          if (view != null) {
            view.onUnAuthorized();
          }
        }
      };
      // The wrapper sends the review to its primary source and forwards each result.
      repository.submitForm(cookies, productId, comments, callback);
    }
  }
}
