package app.product.remote;

public final class ProductApiProvider implements p.a.a<ProductApi> {

    public final p.a.a<ProductApi> primaryProvider;
    public final p.a.a<ProductApi> fallbackProvider;

    public ProductApiProvider(p.a.a<ProductApi> primaryProvider, p.a.a<ProductApi> fallbackProvider) {
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public ProductApi get() {
        ProductApi primaryApi = primaryProvider.get();
        ProductApi fallbackApi = fallbackProvider.get();
        return new ProductApiRetryWrapper(primaryApi, fallbackApi);
    }

}
