package app.basket.cart.empty;

import app.basket.cart.CartContract;
import ir.talneto.gajmarket.basket.model.UpdateCartRemoteModel;
import ir.talneto.gajmarket.utils.NotImplementedException;

/**
 * A source that holds no cart. As the secondary of a CartContractDelegate, it sends every loadCart
 * on to the primary.
 */
public class EmptyCartContract implements CartContract {
    @Override
    public void loadAddressStep(String basketId, AddressStepView view) {
        throw new NotImplementedException();
    }

    @Override
    public void loadCartItems(String basketId, String deviceId, CartItemsView view) {
        throw new NotImplementedException();
    }

    @Override
    public void refreshCartItems(String basketId, String deviceId, CartItemsView view) {
        throw new NotImplementedException();
    }

    @Override
    public void loadPaymentMethods(String basketId, PaymentView view) {
        throw new NotImplementedException();
    }

    /**
     * Does nothing, so the callback is never called.
     */
    @Override
    public void loadOrderStatus(String orderId, OrderCallback callback) {

    }

    @Override
    public void loadCart(String deviceId, CartDataCallback callback) {
        // Reports synchronously, so the fallback to primary starts before loadCart returns.
        callback.onDataNotAvailable();
    }

    @Override
    public void updateCartItem(String basketId, String deviceId, UpdateCartRemoteModel itemRemoteModel, UpdateCartCallback callback) {
        throw new NotImplementedException();
    }

    @Override
    public void removeCartItem(String itemId, String basketId, PaymentView view) {
        throw new NotImplementedException();
    }

    @Override
    public void applyGift(String basketId, String giftCode, GiftCallback callback) {
        throw new NotImplementedException();
    }
}
