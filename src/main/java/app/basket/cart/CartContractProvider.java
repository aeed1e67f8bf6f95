/*
 * Builds one CartContractDelegate per get() call, taking a primary from one provider and a
 * secondary from the other.
 */
package app.basket.cart;

public final class CartContractProvider implements javax.inject.Provider {

    private final javax.inject.Provider<CartContract> primaryProvider;
    private final javax.inject.Provider<CartContract> fallbackProvider;

    public CartContractProvider(javax.inject.Provider<CartContract> primaryProvider, javax.inject.Provider<CartContract> fallbackProvider) {
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public Object get() {
        // A null from either provider makes the delegate constructor throw.
        CartContract primary = primaryProvider.get();
        CartContract fallback = fallbackProvider.get();
        return new CartContractDelegate(primary, fallback);
    }
}
