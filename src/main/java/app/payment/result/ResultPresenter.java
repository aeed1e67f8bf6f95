/*
 * Presenter contract that adds loading an order by id with cookies.
 */
package app.payment.result;

import app.common.Presenter;

public interface ResultPresenter extends Presenter<ResultView> {
    void loadOrder(String cookies, int orderId);
}
