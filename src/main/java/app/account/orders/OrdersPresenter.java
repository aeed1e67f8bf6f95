/*
 * Presenter for an OrdersView that adds one operation: loading orders for a given token.
 */
package app.account.orders;

import app.common.Presenter;

public interface OrdersPresenter extends Presenter<OrdersView> {

    void loadOrders(String token);

}
