package app.product.addcomment;

import app.product.remote.ProductApiRetryWrapper;

/**
 * Every get() asks the provider again and builds a new presenter; nothing is cached.
 */
public final class AddCommentPresenterFactory implements p.a.a {

  public final p.a.a<ProductApiRetryWrapper> presenterProvider;

  public AddCommentPresenterFactory(p.a.a<ProductApiRetryWrapper> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    ProductApiRetryWrapper repository = presenterProvider.get();

    return new AddCommentPresenter(repository);
  }
}
