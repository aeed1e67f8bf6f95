/*
 * Declares the two order reads: the list of orders and one order's details. Each reports through a
 * callback that adds its own success method to the error events it inherits from ErrorCallback.
 */
package app.orders.api;

import ir.talneto.gajmarket.account.fragments.orders.model.Order;
import ir.talneto.gajmarket.account.fragments.orders.model.OrderDetails;

import java.util.List;

import app.common.ErrorCallback;

/**
 * The signed-in user's orders: the list and one order's details. token is the cookie string;
 * results arrive only through the callbacks.
 */
public interface OrderRepository {

    void fetchOrders(String token, OrdersListCallback callback);

    void fetchOrderDetails(String orderId, String token, OrderDetailsCallback callback);

    /**
     * Success delivers the whole list at once. Failures arrive only through the inherited
     * ErrorCallback methods.
     */
    interface OrdersListCallback extends ErrorCallback {
        void onOrdersLoaded(List<Order> orders);
    }

    interface OrderDetailsCallback extends ErrorCallback {
        void onOrderDetailsLoaded(OrderDetails orderDetails);
    }
}
