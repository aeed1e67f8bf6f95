/*
 * Adds showOrders, which receives the loaded list, to the inherited error callbacks.
 */
package app.account.orders;

import ir.talneto.gajmarket.account.fragments.orders.model.Order;

import java.util.List;

import app.common.ErrorCallback;

public interface OrdersView extends ErrorCallback {

    void showOrders(List<Order> orders);

}
