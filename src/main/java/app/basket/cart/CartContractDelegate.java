package app.basket.cart;

import static java.util.Objects.requireNonNull;

import ir.talneto.gajmarket.basket.model.UpdateCartRemoteModel;

/**
 * Sends every call to primary except loadCart, which asks secondary first and falls back to
 * primary only when secondary has no cart.
 */
public class CartContractDelegate implements CartContract {

    public final CartContract primary, secondary;

    /**
     * Both sources are required. A null fails here with a NullPointerException instead of on the
     * first call.
     */
    public CartContractDelegate(CartContract primary, CartContract secondary) {
        this.primary = requireNonNull(primary);
        this.secondary = requireNonNull(secondary);
    }

    @Override
    public void loadAddressStep(String basketId, AddressStepView view) {
        primary.loadAddressStep(basketId, view);
    }

    @Override
    public void loadCartItems(String basketId, String deviceId, CartItemsView view) {
        primary.loadCartItems(basketId, deviceId, view);
    }

    @Override
    public void refreshCartItems(String basketId, String deviceId, CartItemsView view) {
        primary.refreshCartItems(basketId, deviceId, view);
    }

    @Override
    public void loadPaymentMethods(String basketId, PaymentView view) {
        primary.loadPaymentMethods(basketId, view);
    }

    @Override
    public void loadOrderStatus(String orderId, OrderCallback callback) {
        primary.loadOrderStatus(orderId, callback);
    }

    @Override
    public void loadCart(String deviceId, CartDataCallback callback) {
        // deviceId is kept as the retry key so the fallback can send the same request to primary.
        secondary.loadCart(deviceId, new DiscountRetryCallback(this, callback, deviceId));
    }

    @Override
    public void updateCartItem(String basketId, String deviceId, UpdateCartRemoteModel itemRemoteModel, UpdateCartCallback callback) {
        primary.updateCartItem(basketId, deviceId, itemRemoteModel, callback);
    }

    @Override
    public void removeCartItem(String itemId, String basketId, PaymentView view) {
        primary.removeCartItem(itemId, basketId, view);
    }

    @Override
    public void applyGift(String basketId, String giftCode, GiftCallback callback) {
        primary.applyGift(basketId, giftCode, callback);
    }
}
