/*
 * Builds a new AddCommentPresenter on every get call, fetching the wrapper from the injected
 * provider each time.
 */
package app.product.addcomment;

import app.product.remote.ProductApiRetryWrapper;

public final class AddCommentPresenterFactory implements javax.inject.Provider {

  public final javax.inject.Provider<ProductApiRetryWrapper> presenterProvider;

  public AddCommentPresenterFactory(javax.inject.Provider<ProductApiRetryWrapper> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    ProductApiRetryWrapper repository = presenterProvider.get();

    return new AddCommentPresenter(repository);
  }
}
