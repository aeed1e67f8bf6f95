/*
 * Click handler for the success screen's confirm button. It opens order details with the order's
 * trace number and the fragment's jalaliDate, read at click time, which is null if the order had
 * no date.
 */
package app.payment.result;

import android.view.View;

import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;

public final class ConfirmSuccessListener implements View.OnClickListener {
    public final PaymentResultFragment fragment;
    public final Order order;

    public ConfirmSuccessListener(PaymentResultFragment fragment, Order order) {
        this.fragment = fragment;
        this.order = order;
    }

    public final void onClick(View v) {
        fragment.sendOrderAction(order.getOrderId(), fragment.jalaliDate, order.getPostTraceNumber(), order.isForeign());
    }
}
