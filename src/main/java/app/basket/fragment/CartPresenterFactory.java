/*
 * Builds a fresh CartPresenterImpl on each get call, passing it the CartContractDelegate that the
 * injected provider returns at that moment.
 */
package app.basket.fragment;

import app.basket.cart.CartContractDelegate;
import javax.inject.Provider;

public final class CartPresenterFactory implements Provider {
    public final Provider<CartContractDelegate> provider;

    public CartPresenterFactory(Provider<CartContractDelegate> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new CartPresenterImpl(provider.get());
    }

}
