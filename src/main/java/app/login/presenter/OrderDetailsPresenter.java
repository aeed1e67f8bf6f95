/*
 * A presenter attached through the Presenter base and asked once per load or retry for a single
 * order.
 */
package app.login.presenter;

import app.common.Presenter;

/**
 * Loads one order's details for the attached view; cookie is the stored cookie string.
 */
public interface OrderDetailsPresenter extends Presenter<OrderDetailsView> {
    void loadOrderDetails(String orderId, String cookie);
}
