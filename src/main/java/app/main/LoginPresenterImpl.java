/*
 * Presenter that forwards one cart-count request to its CartCountDelegate and relays every
 * callback to the attached AuthView. The view is held between takeView and dropView; each relay
 * checks for null, so results arriving after dropView are discarded.
 */
package app.main;

import java.util.Objects;

import app.cart.count.CartCountDelegate;

public class LoginPresenterImpl implements LoginPresenter{

    /**
     * Null until takeView and again after dropView.
     */
    public AuthView view;

    public final CartCountDelegate repository;

    public LoginPresenterImpl(CartCountDelegate repository) {
        this.repository = Objects.requireNonNull(repository);
    }

    @Override
    public void fetchVersion(String code) {
        // The code (the cookie string) is passed unchanged to the cart-count source. Results come
        // back through the callback below: the Set-Cookie value and the badge count.
        repository.load(code, new CartCountPresenter.CartCountListener() {
            @Override
            public void onCookieReceived(String cookie) {
                // The cookie goes to the warning display, not the message one.
                if(view != null) view.showWarning(cookie);
            }

            @Override
            public void onCartCountLoaded(int count) {
                // The count is shown as decimal text, so 3 becomes "3".
                if(view != null) view.showMessage(String.valueOf(count));
            }

            @Override
            public void onError(String msg) {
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
