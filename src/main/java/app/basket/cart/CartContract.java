package app.basket.cart;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.basket.model.Cart;
import ir.talneto.gajmarket.basket.model.UpdateCartRemoteModel;

/**
 * Data operations for the basket flow. Results come back through the supplied view or callback,
 * not as return values.
 */
public interface CartContract {
    /**
     * Each request answers through one of these; a caller overrides only the ones its request
     * sends.
     */
    interface CartItemsView extends ErrorCallback {

        default void showMessage(String giftCode) {
        }

        default void onRetry() {
        }

        default void showLoading() {
        }
    }

    /**
     * onDiscountApplied answers an applied discount code and onDiscountRemoved a removed one; a
     * caller overrides the one its request sends.
     */
    interface DiscountCallback extends ErrorCallback {

        default void onDiscountApplied() {
        }

        default void onDiscountRemoved() {
        }

        void onDiscountError(String message);
    }

    interface AddressStepView extends ErrorCallback{
        void showProgress();

        void hideProgress();

        void showError(String unspecifiedError);
    }

    /** GET api/v3/checkout/validate, before checkout. */
    void loadAddressStep(String cookies, AddressStepView view);

    /** POST api/v3/cart/delete/gift/{code}: removes a gift card. */
    void removeGiftCard(String cookies, String giftCode, CartItemsView view);

    /** POST api/v3/cart/gift/{code}: applies a gift card. */
    void applyGiftCard(String cookies, String giftCode, CartItemsView view);

    /** POST api/v3/cart/discount: removes the discount code. */
    void removeDiscount(String cookies, DiscountCallback view);

    /** GET api/v3/profile, read when checkout needs a complete profile. */
    void loadProfile(String cookies, OrderCallback callback);


    interface GiftCallback extends ErrorCallback {
    }

    interface OrderCallback extends ErrorCallback {

    }

    interface UpdateCartCallback extends ErrorCallback {
    }

    /**
     * onDataNotAvailable is separate from onError: it means this source has no cart, and a caller
     * may then try another source.
     */
    interface CartDataCallback extends ErrorCallback {
        void onCartLoaded(Cart cart);

        void onDataNotAvailable();
    }

    /**
     * GET api/v5/cart. The cookies identify the cart to load.
     */
    void loadCart(String cookies, CartDataCallback callback);

    /** POST api/v3/cart/{itemId}: sets an item's quantity. */
    void updateCartItem(String cookies, String itemId, UpdateCartRemoteModel itemRemoteModel, UpdateCartCallback callback);

    /** POST api/v3/cart/discount/{code}: applies a discount code. */
    void applyDiscountCode(String cookies, String code, DiscountCallback view);

    /** POST api/v3/cart/delete/{itemId}: removes an item. */
    void removeCartItem(String cookies, String itemId, GiftCallback callback);
}
