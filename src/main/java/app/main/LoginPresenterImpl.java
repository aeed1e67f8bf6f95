package app.main;

import java.util.Objects;

import app.cart.count.CartCountDelegate;
import app.cart.count.CartCountSource;

/**
 * Forwards data-source failures to the attached view, if any.
 */
public class LoginPresenterImpl implements LoginPresenter{

    public AuthView view;

    public final CartCountDelegate repository;

    public LoginPresenterImpl(CartCountDelegate repository) {
        // Fails fast on a null repository instead of failing at the first fetch.
        this.repository = Objects.requireNonNull(repository);
    }

    @Override
    public void fetchVersion(String code) {
        // The code is passed unchanged to getCartCount. Results come back through the callback
        // below.
        repository.dataSource.getCartCount(code, new CartCountSource.CartCountCallback() {
            @Override
            public void onError(String msg) {
                // The view may be dropped before the callback fires. Then results are discarded
                // silently.
                if(view != null) view.onError(msg);
            }

            @Override
            public void onUnAuthorized() {
                if(view != null) view.onUnAuthorized();
            }

            @Override
            public void onConnectionError() {
                if(view != null) view.onConnectionError();
            }
        });
    }

    @Override
    public void takeView(AuthView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }
}
