/*
 * Each get takes a fresh CartCountDelegate from the provider and wraps it in a new
 * LoginPresenterImpl, whose constructor throws if that delegate is null.
 */
package app.main;

import app.cart.count.CartCountDelegate;

public final class LoginPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<CartCountDelegate> provider;

    public LoginPresenterFactory(javax.inject.Provider<CartCountDelegate> provider) {
        this.provider = provider;
    }

    @Override public Object get() {
        CartCountDelegate  repo = provider.get();
        return new LoginPresenterImpl (repo);
    }
}
