/*
 * Names each order status and pairs it with a fixed integer code, which can be read through
 * getValue or the mOrderId field.
 */
package ir.talneto.gajmarket.basket.activities.after_payment.model;

public enum OrderStatus {
    Pending(10),
    Processing(20),

    Complete(30),

    Bundled(35),

    Cancelled(40),

    SendMR(50),

    PostDelivery(60),
    NotCredit(70);

    public final int mOrderId;

    OrderStatus(int orderId) {
        mOrderId = orderId;
    }

    public int getValue() {
        return mOrderId;
    }
}
