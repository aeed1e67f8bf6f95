package app.basket.cart;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.basket.model.Cart;
import ir.talneto.gajmarket.basket.model.UpdateCartRemoteModel;

/**
 * Data operations for the basket flow. Results come back through the supplied view or callback,
 * not as return values.
 */
public interface CartContract {
    interface CartItemsView extends ErrorCallback {

        void showMessage(String tryPaymentAgain);

        void onRetry();

        void showLoading();
    }

    interface PaymentView extends ErrorCallback {

        void onPaymentSuccess();

        void onPaymentCancel();

        void showPaymentFailure(String tryPaymentAgain);
    }

    interface AddressStepView extends ErrorCallback{
        void showProgress();

        void hideProgress();

        void showError(String unspecifiedError);
    }

    void loadAddressStep(String basketId, AddressStepView view);

    void loadCartItems(String basketId, String deviceId, CartItemsView view);

    void refreshCartItems(String basketId, String deviceId, CartItemsView view);

    void loadPaymentMethods(String basketId, PaymentView view);

    void loadOrderStatus(String orderId, OrderCallback callback);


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
     * deviceId identifies the cart to load.
     */
    void loadCart(String deviceId, CartDataCallback callback);

    void updateCartItem(String basketId, String deviceId, UpdateCartRemoteModel itemRemoteModel, UpdateCartCallback callback);

    void removeCartItem(String basketId, String deviceId, PaymentView view);

    void applyGift(String cartId, String giftCode, GiftCallback callback);
}
