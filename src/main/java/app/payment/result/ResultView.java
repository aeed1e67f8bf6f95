/*
 * Screen callbacks the presenter drives: toggling progress and showing the success or failed panel
 * for an order.
 */
package app.payment.result;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;

public interface ResultView extends ErrorCallback {
    void hideProgress();

    void showFailed(Order order);

    void showProgress();

    void showSuccess(Order order);
}
