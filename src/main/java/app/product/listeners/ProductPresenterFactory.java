/*
 * Provider that builds a new ProductDetailPresenter on each get, fetching the wrapper from the
 * injected provider at that moment rather than at construction.
 */
package app.product.listeners;

import app.product.remote.ProductApiRetryWrapper;

public final class ProductPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ProductApiRetryWrapper> repositoryProvider;

    public ProductPresenterFactory(javax.inject.Provider<ProductApiRetryWrapper> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        ProductApiRetryWrapper repository = repositoryProvider.get();
        return new ProductDetailPresenter(repository);
    }
}
