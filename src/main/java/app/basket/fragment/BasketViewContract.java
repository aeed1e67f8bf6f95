package app.basket.fragment;

import app.common.ErrorCallback;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.basket.model.Cart;

/**
 * Screen callbacks driven by the presenter. onConnectionError and onUnAuthorized come from
 * ErrorCallback.
 */
public interface BasketViewContract extends ErrorCallback {
    void showLoading();

    void showUserInfo(User userInfo);

    void showItemCount(int count);

    void showFooter();

    void hideLoading();

    void showProgress();

    void showCart(Cart cart);

    void hideProgress();

    void showSuccess();

    void showEmptyBasket();

    void hideDiscountSection();

    void hideGiftCardSection();

    void showNetworkError();

    void hideEmptyView();

    void hideContent();

    void showDiscountSection();

    void showGiftCardSection();

    void showSnackbar(String msg);

    void showErrorMessage(String msg);

    void showRefreshing();

    void showTitle(String title);

    void showBasketContent();
}
