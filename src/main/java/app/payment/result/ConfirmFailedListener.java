/*
 * Click handler for the failed screen's confirm button. It opens order details for the held order
 * with the order's own date string, a null post trace number and its foreign flag.
 */
package app.payment.result;

import android.view.View;

import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;

public final class ConfirmFailedListener implements View.OnClickListener {
    public final PaymentResultFragment fragment;
    public final Order order;

    public ConfirmFailedListener(PaymentResultFragment fragment, Order order) {
        this.fragment = fragment;
        this.order = order;
    }

    public final void onClick(View v) {
        fragment.sendOrderAction(order.getOrderId(), order.getOrderDate(), null, order.isForeign());
    }
}
