package app.basket.cart;

public final class CartContractProvider implements p.a.a {

    private final p.a.a<CartContract> primaryProvider;
    private final p.a.a<CartContract> fallbackProvider;

    public CartContractProvider(p.a.a<CartContract> primaryProvider, p.a.a<CartContract> fallbackProvider) {
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    /**
     * Calls both providers on every get and wraps their results in a new delegate. The first
     * provider becomes primary and the second becomes secondary.
     */
    @Override
    public Object get() {
        CartContract primary = primaryProvider.get();
        CartContract fallback = fallbackProvider.get();
        return new CartContractDelegate(primary, fallback);
    }
}
