/*
 * Builds a ProductApiRetryWrapper on each get() call by asking both injected providers for a
 * ProductApi, so every call yields a new wrapper; whether the two inner APIs are new or shared
 * depends on those providers.
 */
package app.product.remote;

public final class ProductApiProvider implements javax.inject.Provider<ProductApiRetryWrapper> {

    public final javax.inject.Provider<ProductApi> primaryProvider;
    public final javax.inject.Provider<ProductApi> fallbackProvider;

    public ProductApiProvider(javax.inject.Provider<ProductApi> primaryProvider, javax.inject.Provider<ProductApi> fallbackProvider) {
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public ProductApiRetryWrapper get() {
        ProductApi primaryApi = primaryProvider.get();
        ProductApi fallbackApi = fallbackProvider.get();
        return new ProductApiRetryWrapper(primaryApi, fallbackApi);
    }

}
