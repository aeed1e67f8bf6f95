/*
 * Groups three cart callback interfaces. Each extends a CartContract error-only callback with the
 * success events of one request: the profile check after checkout, a quantity update and an item
 * removal.
 */
package app.shop.core.basket;

import app.basket.cart.CartContract;
import ir.talneto.gajmarket.account.model.User;

/**
 * The success callbacks of the cart requests whose CartContract callback types carry only the
 * error events. CartRemoteRepository casts the callback it is given to one of these.
 */
public interface BasketPresenter {

    /** The profile read after checkout validation answered errorId 101 (incomplete profile). */
    interface UserViewHolder extends CartContract.OrderCallback {
        void onDataLoaded(User user);

        void onErrorCode101();
    }

    /**
     * A quantity update reports either onSuccess or the separate onErrorChangingQuantity, besides
     * the inherited error events.
     */
    interface CartUpdateViewHolder extends CartContract.UpdateCartCallback {
        void onSuccess();

        void onErrorChangingQuantity();
    }

    /**
     * Removal can report a field-level message through onFieldError, apart from the inherited
     * errors.
     */
    interface ItemDeleteViewHolder extends CartContract.GiftCallback {
        void onSuccess();

        void onFieldError(String message);
    }
}
