package app.basket.cart;

import ir.talneto.gajmarket.utils.NotImplementedException;

public final class CollapseActionsKt {
    /**
     * Acts on the given PaymentView, passed as the receiver argument.
     */
    public static final void showCollapse(CartContract.PaymentView $receiver) {
        throw new NotImplementedException();

    }

    public static final void hideCollapse(CartContract.PaymentView $receiver) {
        throw new NotImplementedException();

    }
}
