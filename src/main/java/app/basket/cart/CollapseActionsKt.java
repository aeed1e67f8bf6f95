package app.basket.cart;

import ir.talneto.gajmarket.utils.NotImplementedException;

public final class CollapseActionsKt {
    /**
     * Acts on the given DiscountCallback, passed as the receiver argument.
     */
    public static final void showCollapse(CartContract.DiscountCallback $receiver) {
        throw new NotImplementedException();

    }

    public static final void hideCollapse(CartContract.DiscountCallback $receiver) {
        throw new NotImplementedException();

    }
}
