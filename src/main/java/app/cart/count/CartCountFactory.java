/*
 * Supplies CartCountDelegate instances for injection: each get call first asks the primary
 * provider for a source, then the fallback provider, and wraps the two results in a new delegate.
 */
package app.cart.count;

import javax.inject.Provider;

public final class CartCountFactory implements Provider<CartCountDelegate> {

    public final Provider<CartCountSource> primarySource;
    public final Provider<CartCountSource> fallbackSource;

    public CartCountFactory(Provider<CartCountSource> primarySource,
                            Provider<CartCountSource> fallbackSource) {
        super();
        this.primarySource = primarySource;
        this.fallbackSource = fallbackSource;
    }

    @Override
    public CartCountDelegate get() {
        CartCountSource primary = primarySource.get();
        CartCountSource fallback = fallbackSource.get();
        return new CartCountDelegate(primary, fallback);
    }
}
