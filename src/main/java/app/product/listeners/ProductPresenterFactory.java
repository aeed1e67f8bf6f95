package app.product.listeners;

import app.product.remote.ProductApiRetryWrapper;

/**
 * Every get() builds a new ProductDetailPresenter with the repository the provider returns at that
 * moment.
 */
public final class ProductPresenterFactory implements p.a.a {
    public final p.a.a<ProductApiRetryWrapper> repositoryProvider;

    public ProductPresenterFactory(p.a.a<ProductApiRetryWrapper> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        ProductApiRetryWrapper repository = repositoryProvider.get();
        return new ProductDetailPresenter(repository);
    }
}
