/*
 * Lists the order statuses, each tied to a fixed numeric code that getValue returns; for example
 * Complete gives 30 and Cancelled gives 40.
 */
package ir.talneto.gajmarket.basket.fragments.after_payment.model;

/**
 * All possible order statuses
 */
public enum OrderStatus {
    Pending(10),
    Processing(20),
    Complete(30),
    Bundled(35),
    Cancelled(40),
    SendMR(50),
    PostDelivery(60),
    NotCredit(70)
    ;

    private final int mOrderId;

    OrderStatus(int pMOrderId) {
        this.mOrderId = pMOrderId;
    }

    public int getValue() {
        return mOrderId;
    }
}
