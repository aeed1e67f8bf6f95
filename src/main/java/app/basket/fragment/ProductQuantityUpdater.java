/*
 * Runs a deferred quantity check for one product row, using state shared on BasketFragment:
 * quantities, lastQuantity, pendingPosition and quantityChanged. An update reaches the presenter
 * only when the count is unchanged or moved by exactly one in the given direction since the last
 * run, stays within range, and a position is pending. Other jumps only move lastQuantity forward.
 */
package app.basket.fragment;

import ir.talneto.gajmarket.basket.model.ProductListItem;
import ir.talneto.gajmarket.main.MainActivity;

/**
 * Applies a quantity change reported through {@link BasketFragment.ProductItemCallback}: depending on
 * whether the quantity was increased or decreased it checks the allowed range and, when an update is
 * pending, calls {@link CartPresenter#updateProductQuantity(String, String, int)}.
 */
public final class ProductQuantityUpdater implements Runnable {
    public final BasketFragment.ProductItemCallback listener;
    public final boolean isIncrement;
    public final int position;
    public final ProductListItem product;

    public ProductQuantityUpdater(BasketFragment.ProductItemCallback listener,
                                  boolean isIncrement, int position,
                                  ProductListItem product) {
        this.listener = listener;
        this.isIncrement = isIncrement;
        this.position = position;
        this.product = product;
    }

    @Override
    public void run() {
        // diff counts steps in the direction of the change: going from 3 to 4 on an increment, or
        // from 4 to 3 on a decrement, both give 1.
        int diff;
        if (isIncrement) {
            diff = listener.fragment.quantities.get(position) -
                    listener.fragment.lastQuantity;
        } else {
            diff = listener.fragment.lastQuantity -
                    listener.fragment.quantities.get(position);
        }
        if ((listener.fragment.lastQuantity ==
                listener.fragment.quantities.get(position)) ||
                diff == 1) {
            if (isIncrement) {
                // Above maxAllowed, the row resets to the product's stored quantity, shows a
                // warning and returns before lastQuantity changes.
                if (listener.fragment.quantities.get(position) > product.getMaxAllowed()) {
                    listener.fragment.quantities.set(position, product.getQuantity());
                    listener.fragment.productAdapter.showMaxAllowedSizeReachedWarning(position);
                    return;
                }
            } else if (listener.fragment.quantities.get(position) <= 0) {
                return;
            } else if (listener.fragment.quantities.get(position) <= product.getMaxAllowed()) {
                listener.fragment.productAdapter.hideMaxAllowedSizeReachedWarning(position);
            }
            String id = product.getId();
            // A value of -1 means nothing is pending; clearing it after the call stops a repeated
            // run from sending the same update again.
            if (listener.fragment.pendingPosition != -1) {
                listener.fragment.presenter.updateProductQuantity
                        (listener.fragment.getCartType(MainActivity.foreignSell), id,
                                listener.fragment.quantities.get(position));
                listener.fragment.pendingPosition = -1;
            }
            listener.fragment.quantityChanged = true;
            listener.fragment.lastQuantity = listener.fragment.quantities.get(position);
        } else {
            listener.fragment.lastQuantity = listener.fragment.quantities.get(position);
        }
    }
}
