/*
 * The view side the order-details presenter reports to: data through showOrderDetails, failures
 * through the inherited ErrorCallback methods.
 */
package app.login.presenter;

import ir.talneto.gajmarket.account.fragments.orders.model.OrderDetails;

import app.common.ErrorCallback;

/**
 * Shows one order's details; failures arrive through the ErrorCallback methods.
 */
public interface OrderDetailsView extends ErrorCallback {
    void showOrderDetails(OrderDetails orderDetails);
}
