/*
 * Static helpers that take a CartItemsView as an explicit receiver argument; every call throws
 * NotImplementedException.
 */
package app.basket.cart;

import ir.talneto.gajmarket.utils.NotImplementedException;

public final class PayActionsKt {
    public static final void showItemsError(CartContract.CartItemsView $receiver, String message) {
        throw new NotImplementedException();

    }

    public static final void onItemsCleared(CartContract.CartItemsView $receiver) {
        throw new NotImplementedException();

    }

    public static final void onItemsRefreshed(CartContract.CartItemsView $receiver) {
        throw new NotImplementedException();

    }
}
