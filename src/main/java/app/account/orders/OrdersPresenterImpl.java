/*
 * Loads orders through the repository delegate and forwards each of the four outcomes to whatever
 * view is attached when the outcome arrives. takeView and dropView set and clear that one shared
 * field. Every callback checks the field for null, so a result that arrives after dropView is
 * discarded without notice.
 */
package app.account.orders;

import ir.talneto.gajmarket.account.fragments.orders.model.Order;

import java.util.List;
import java.util.Objects;

import app.orders.api.OrderRepository;
import app.orders.api.OrderRepositoryDelegate;

public class OrdersPresenterImpl implements OrdersPresenter {

    public final OrderRepositoryDelegate interactor;
    public OrdersView view;

    public OrdersPresenterImpl(OrderRepositoryDelegate interactor) {
        // A null interactor fails here with a NullPointerException rather than at the first load.
        this.interactor = Objects.requireNonNull(interactor);
    }

    @Override
    public void takeView(OrdersView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void loadOrders(String authToken) {
        interactor.fetchOrders(authToken, new OrderRepository.OrdersListCallback() {
            @Override
            public void onOrdersLoaded(List<Order> orders) {
                if (view != null) view.showOrders(orders);
            }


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
