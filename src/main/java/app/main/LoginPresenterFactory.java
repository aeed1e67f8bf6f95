package app.main;

import app.cart.count.CartCountDelegate;

/**
 * Builds a new LoginPresenterImpl on every get(); nothing is cached.
 */
public final class LoginPresenterFactory implements p.a.a {
    public final p.a.a<CartCountDelegate> provider;

    public LoginPresenterFactory(p.a.a<CartCountDelegate> provider) {
        this.provider = provider;
    }

    @Override public Object get() {
        CartCountDelegate  repo = provider.get();
        return (Object) (new LoginPresenterImpl ((CartCountDelegate )repo));
    }
}
