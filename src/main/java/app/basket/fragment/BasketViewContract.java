/*
 * Callbacks the basket screen exposes for updating its UI: loading indicators, user and cart
 * display, discount and gift card button states and errors, validation and empty-basket states,
 * checkout opening and a per-item quantity reset. Extending ErrorCallback adds the shared
 * connection and authorization error hooks.
 */
package app.basket.fragment;

import app.common.ErrorCallback;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.basket.model.Cart;

public interface BasketViewContract extends ErrorCallback {
    void hideLoading();

    void showUserInfo(User userInfo);

    void showWarningSnackbar(int count);

    void markDiscountApplied();

    void openCheckout();

    void markDiscountRemoved();

    void showCart(Cart cart);

    void markGiftCardApplied();

    void hideGiftCardError();

    void showValidationFailed();

    void enableDiscountButton();

    void showEmptyBasket();

    void reloadProfile();

    void showGiftCardError();

    void onCartItemRemoved();

    void disableGiftCardButton();

    void showLoading();

    void onGiftCardRemoved(String msg);

    void resetItemQuantity(String itemId);

    void enableGiftCardButton();

    void showDiscountError(String title);

    void disableDiscountButton();
}
