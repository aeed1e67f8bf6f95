/*
 * Sends each cart request to a primary CartContract, except loadCart, which asks the secondary
 * first. If the secondary reports no data, DiscountRetryCallback repeats the load on the primary
 * with the same cookies. Both sources are fixed at construction.
 */
package app.basket.cart;

import static java.util.Objects.requireNonNull;

import ir.talneto.gajmarket.basket.model.UpdateCartRemoteModel;

public class CartContractDelegate implements CartContract {

    /**
     * Both fields are public so DiscountRetryCallback can reach primary.loadCart when secondary
     * finds no cart.
     */
    public final CartContract primary, secondary;

    /**
     * A null source fails here with a NullPointerException, not later at the first request that
     * needs it.
     */
    public CartContractDelegate(CartContract primary, CartContract secondary) {
        this.primary = requireNonNull(primary);
        this.secondary = requireNonNull(secondary);
    }

    @Override
    public void loadAddressStep(String cookies, AddressStepView view) {
        primary.loadAddressStep(cookies, view);
    }

    @Override
    public void removeGiftCard(String cookies, String giftCode, CartItemsView view) {
        primary.removeGiftCard(cookies, giftCode, view);
    }

    @Override
    public void applyGiftCard(String cookies, String giftCode, CartItemsView view) {
        primary.applyGiftCard(cookies, giftCode, view);
    }

    @Override
    public void removeDiscount(String cookies, DiscountCallback view) {
        primary.removeDiscount(cookies, view);
    }

    @Override
    public void loadProfile(String cookies, OrderCallback callback) {
        primary.loadProfile(cookies, callback);
    }

    @Override
    public void loadCart(String cookies, CartDataCallback callback) {
        // The cookies are kept as the retry key so the fallback can send the same request to
        // primary.
        secondary.loadCart(cookies, new DiscountRetryCallback(this, callback, cookies));
    }

    /**
     * Cart writes, like every request other than loadCart, go only to primary; secondary is never
     * told of them, so it can differ from primary after an update.
     */
    @Override
    public void updateCartItem(String cookies, String itemId, UpdateCartRemoteModel itemRemoteModel, UpdateCartCallback callback) {
        primary.updateCartItem(cookies, itemId, itemRemoteModel, callback);
    }

    @Override
    public void applyDiscountCode(String cookies, String code, DiscountCallback view) {
        primary.applyDiscountCode(cookies, code, view);
    }

    @Override
    public void removeCartItem(String cookies, String itemId, GiftCallback callback) {
        primary.removeCartItem(cookies, itemId, callback);
    }
}
