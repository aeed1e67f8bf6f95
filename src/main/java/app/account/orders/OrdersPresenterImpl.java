package app.account.orders;

import java.util.Objects;

import app.orders.api.OrderRepository;
import app.orders.api.OrderRepositoryDelegate;

public class OrdersPresenterImpl implements OrdersPresenter {

    public final OrderRepositoryDelegate interactor;
    public OrdersView view;

    /**
     * Fails fast on a null interactor at construction.
     */
    public OrdersPresenterImpl(OrderRepositoryDelegate interactor) {
        this.interactor = Objects.requireNonNull(interactor);
    }

    /**
     * Any object is accepted but cast; one that is not an OrdersView throws ClassCastException.
     */
    @Override
    public void takeView(Object view) {
        this.view = (OrdersView) view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void loadOrders(String authToken) {
        // Each callback checks view first, so results that arrive after dropView are discarded.
        interactor.fetchOrders(authToken, new OrderRepository.OrdersListCallback() {

            @Override
            public void onConnectionError() {
                if (view != null) view.onConnectionError();
            }

            @Override
            public void onError(String error) {
                if (view != null) view.onError(error);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null) view.onUnAuthorized();
            }


        });
    }
}
