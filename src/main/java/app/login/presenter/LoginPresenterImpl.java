/*
 * Fetches order details through the delegate's repository and forwards each outcome (details,
 * connection error, error message, unauthorized) to the attached view, dropping it when no view is
 * attached. takeView ignores a new view while one is attached, so dropView must run before
 * swapping views.
 */
package app.login.presenter;

import ir.talneto.gajmarket.account.fragments.orders.model.OrderDetails;

import java.util.Objects;

import app.orders.api.OrderRepository.OrderDetailsCallback;
import app.orders.api.OrderRepositoryDelegate;

public class LoginPresenterImpl implements OrderDetailsPresenter {

    public OrderDetailsView view;
    public final OrderRepositoryDelegate authRepository;

    public LoginPresenterImpl(OrderRepositoryDelegate authRepository) {
        this.authRepository = Objects.requireNonNull(authRepository);
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void loadOrderDetails(String orderId, String cookie) {
        OrderDetailsCallback callback = new OrderDetailsCallback() {
            @Override
            public void onOrderDetailsLoaded(OrderDetails orderDetails) {
                if (view != null) view.showOrderDetails(orderDetails);
            }

            @Override
            public void onConnectionError() {
                if (view != null) view.onConnectionError();
            }

            @Override
            public void onError(String msg) {
                if (view != null) view.onError(msg);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null) view.onUnAuthorized();
            }
        };

        // Each call builds a fresh callback that reads the view field when results arrive, so a
        // reply to an earlier request still reaches whichever view is attached at that moment.
        authRepository.repository.fetchOrderDetails(orderId, cookie, callback);
    }

    @Override
    public void takeView(OrderDetailsView newView) {
        if (view == null) view = newView;
    }
}
