/*
 * Declares what the basket screen asks of its presenter, with each cart operation keyed by a
 * cartCode string. It covers loading, refreshing and updating the cart, changing product
 * quantities and removing products, and handling discount and gift-card codes, both when they are
 * applied and while they are typed. Binding to and releasing the view come from the Presenter type
 * it extends.
 */
package app.basket.fragment;

import app.common.Presenter;

import ir.talneto.gajmarket.basket.model.Cart;

/**
 * The basket screen's presenter, bound to BasketViewContract. cartCode comes from the fragment's
 * getCartType.
 */
public interface CartPresenter extends Presenter<BasketViewContract> {
    /**
     * The callers shown always pass false for isUserPrime.
     */
    void loadBasket(final String cartCode, boolean isUserPrime);
    void applyDiscountCode(final String cartCode, CharSequence discountCode);
    /**
     * size is the new absolute quantity, not a step. For example, going from 3 to 4 sends 4.
     */
    void updateProductQuantity(final String cartCode, String productId, int size);
    void removeProduct(final String cartCode, String productId, int position);
    void applyGiftCard(final String cartCode, final CharSequence giftCardCode);
    void deleteGiftCard(final String cartCode, CharSequence giftCardCode);
    void removeDiscount(final String cartCode);
    void updateCart(final String cartCode, Cart cart);
    void refreshBasket(final String cartCode);
    void onGiftCardCodeTyped(CharSequence giftCardCode);
    void onDiscountCodeTyped(CharSequence discountCode);
}
