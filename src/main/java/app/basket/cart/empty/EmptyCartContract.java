/*
 * A CartContract that has no cart: loadCart always reports no data, loadProfile does nothing, and
 * every other request throws NotImplementedException.
 */
package app.basket.cart.empty;

import app.basket.cart.CartContract;
import ir.talneto.gajmarket.basket.model.UpdateCartRemoteModel;
import ir.talneto.gajmarket.utils.NotImplementedException;

public class EmptyCartContract implements CartContract {
    @Override
    public void loadAddressStep(String cookies, AddressStepView view) {
        throw new NotImplementedException();
    }

    @Override
    public void removeGiftCard(String cookies, String giftCode, CartItemsView view) {
        throw new NotImplementedException();
    }

    @Override
    public void applyGiftCard(String cookies, String giftCode, CartItemsView view) {
        throw new NotImplementedException();
    }

    @Override
    public void removeDiscount(String cookies, DiscountCallback view) {
        throw new NotImplementedException();
    }

    /**
     * Returns without invoking the callback, so a caller waiting on it gets no answer.
     */
    @Override
    public void loadProfile(String cookies, OrderCallback callback) {

    }

    /**
     * Answers at once, on the calling thread, with no request sent. Set as the secondary of a
     * CartContractDelegate, this sends every cart load through DiscountRetryCallback to primary.
     */
    @Override
    public void loadCart(String cookies, CartDataCallback callback) {
        callback.onDataNotAvailable();
    }

    @Override
    public void updateCartItem(String cookies, String itemId, UpdateCartRemoteModel itemRemoteModel, UpdateCartCallback callback) {
        throw new NotImplementedException();
    }

    @Override
    public void applyDiscountCode(String cookies, String code, DiscountCallback view) {
        throw new NotImplementedException();
    }

    @Override
    public void removeCartItem(String cookies, String itemId, GiftCallback callback) {
        throw new NotImplementedException();
    }
}
