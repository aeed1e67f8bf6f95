/*
 * Mediates between the basket screen and cart data: most user actions start one request on the
 * delegate, and anonymous callbacks turn each outcome into calls on the attached view. Cart
 * loading goes through the delegate's secondary source, wrapped in DiscountRetryCallback, while
 * every other request in this class goes to the primary source. The view is set by takeView and
 * cleared by dropView, and each callback touches it only after isMvpNotNull, so results arriving
 * after dropView change nothing on screen. Successful discount, gift-card and quantity changes,
 * and the address step's showError, end in loadBasket with isForeign false to redraw the cart.
 */
package app.basket.fragment;

import app.basket.cart.CartContract;
import app.basket.cart.CartContractDelegate;
import app.basket.cart.DiscountRetryCallback;
import app.shop.core.basket.BasketPresenter;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.basket.model.Cart;
import ir.talneto.gajmarket.basket.model.ProductListItem;
import ir.talneto.gajmarket.basket.model.UpdateCartRemoteModel;

import java.util.List;
import java.util.Objects;

public class CartPresenterImpl implements CartPresenter {

    /**
     * Within this class, secondary serves only loadCart; primary serves every mutation plus the
     * profile and address-step requests.
     */
    public final CartContractDelegate interactor;
    /**
     * Null until takeView and again after dropView; callbacks read this field when they fire, not
     * when their request was sent.
     */
    public BasketViewContract view;

    public CartPresenterImpl(CartContractDelegate cartInteractor) {
        // A null delegate fails here with NullPointerException instead of at the first request.
        interactor = Objects.requireNonNull(cartInteractor);
    }

    @Override
    public void removeProduct(String cartCode, String productId, int itemPosition) {
        if (view != null) {
            view.showLoading();
        }
        // Success reloads the basket through the view, which then reports the removed item.
        interactor.primary.removeCartItem(cartCode, productId, new BasketPresenter.ItemDeleteViewHolder() {
            // Hides the spinner before reporting the removal; this callback starts no reload of
            // its own.
            @Override
            public void onSuccess() {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.onCartItemRemoved();
                }
            }

            @Override
            public void onFieldError(String message) {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

            // The unauthorized and connection-error branches here do not call hideLoading, unlike
            // the other failure branches of this callback.
            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull()) {
                    view.onUnAuthorized();
                }
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

            @Override
            public void onConnectionError() {
                if (isMvpNotNull()) {
                    view.onConnectionError();
                }
            }
        });
    }

    @Override
    public void removeDiscount(String cartCode) {
        if (view != null) {
            view.showLoading();
        }
        // Cancellation reloads the basket as non-foreign; failure text goes to showDiscountError,
        // not onError.
        interactor.primary.removeDiscount(cartCode, new CartContract.DiscountCallback() {

            @Override
            public void onDiscountError(String message) {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.showDiscountError(message);
                }
            }

            // The discount is marked removed before the spinner is hidden; the reload then calls
            // showLoading again, and because it passes isForeign false, a foreign cart with item
            // errors will show the problems snackbar.
            @Override
            public void onDiscountRemoved() {
                if (isMvpNotNull()) {
                    view.markDiscountRemoved();
                    view.hideLoading();
                    loadBasket(cartCode, false);
                }
            }

            @Override
            public void onConnectionError() {
                if (isMvpNotNull()) {
                    view.onConnectionError();
                }
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull()) {
                    view.onUnAuthorized();
                }
            }
        });
    }

    @Override
    public void applyDiscountCode(String cartCode, CharSequence discountCode) {
        if (isMvpNotNull())
            view.showLoading();
        // A null discountCode throws here, after the view has already been updated.
        interactor.primary.applyDiscountCode(cartCode, discountCode.toString(), new CartContract.DiscountCallback() {
            @Override
            public void onDiscountError(String message) {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.showDiscountError(message);
                }
            }

            @Override
            public void onConnectionError() {
                if (isMvpNotNull()) {
                    view.onConnectionError();
                }
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull()) {
                    view.onUnAuthorized();
                }
            }

            // The reload started here passes isForeign false, so the redrawn cart is checked for
            // item problems when it is foreign.
            @Override
            public void onDiscountApplied() {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.markDiscountApplied();
                    loadBasket(cartCode, false);
                }
            }
        });
    }

    @Override
    public void loadBasket(String cartCode, final boolean isForeign) {
        // A null cartCode is reported as unauthorized and no cart request is sent.
        if (cartCode == null) {
            if (view != null) {
                view.onUnAuthorized();
            }
        } else {
            // With no view attached the request is still sent; only the spinner is skipped.
            if (view != null)
                view.showLoading();
            // The data callback is wrapped in DiscountRetryCallback together with the interactor
            // and the same cartCode.
            interactor.secondary.loadCart(cartCode, new DiscountRetryCallback(interactor, new CartContract.CartDataCallback() {
                @Override
                public void onError(String message) {
                    if (isMvpNotNull()) {
                        view.hideLoading();
                        view.onError(message);
                    }
                }

                @Override
                public void onCartLoaded(Cart cart) {
                    if (isMvpNotNull()) {
                        view.hideLoading();
                        // The warning needs three things: the caller passed isForeign false, the
                        // loaded cart reports itself foreign, and hasCartProblems finds an item
                        // with errors. For example, a reload after applying a discount (false) of
                        // a foreign cart whose single item has two errors shows the snackbar; the
                        // same cart loaded with isForeign true shows none.
                        if (!isForeign && cart.isForeign()) {
                            if (hasCartProblems(cart.getItems()))
                                view.showWarningSnackbar(R.string.basket_cart_has_problems_message);
                        }

                        // Reached whether or not the warning was shown, so the cart always renders
                        // once loaded.
                        view.showCart(cart);
                    }
                }

                @Override
                public void onDataNotAvailable() {
                    if (isMvpNotNull()) {
                        view.hideLoading();
                        // A missing cart is shown as an empty basket, not as an error.
                        view.showEmptyBasket();
                    }
                }

                @Override
                public void onConnectionError() {
                    if (isMvpNotNull()) {
                        view.hideLoading();
                        view.onConnectionError();
                    }

                }

                @Override
                public void onUnAuthorized() {
                    if (isMvpNotNull()) {
                        view.hideLoading();
                        view.onUnAuthorized();
                    }
                }
            }, cartCode));
        }
    }

    @Override
    public void refreshBasket(String cartCode) {
        // Starts no spinner itself; its hideLoading calls only clear one that another request has
        // shown.
        interactor.primary.loadProfile(cartCode, new BasketPresenter.UserViewHolder() {
            @Override
            public void onDataLoaded(User user) {
                if (isMvpNotNull()) {
                    view.showUserInfo(user);
                }
            }

            // This branch only hides the spinner and shows no message.
            @Override
            public void onErrorCode101() {
                if (isMvpNotNull()) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

            @Override
            public void onConnectionError() {
                if (isMvpNotNull()) {
                    view.onConnectionError();
                }
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.onUnAuthorized();
                }
            }
        });
    }

    @Override
    public void dropView() {
        // Clears the view only; requests already sent keep running and their callbacks then skip
        // all view work.
        view = null;
    }

    /**
     * Returns true at the first item whose warning has a non-empty error list; a null warning,
     * null errors or an empty list counts as no problem. An empty item list yields false, while a
     * null list or a null item throws.
     */
    public final boolean hasCartProblems(List<ProductListItem> items) {
        for (ProductListItem item : items) {
            if (item.getWarning() != null && item.getWarning().getErrors() != null && item.getWarning().getErrors().size() > 0)
                return true;
        }
        return false;
    }

    public boolean isMvpNotNull() {
        return view != null;
    }

    @Override
    public void applyGiftCard(String cartCode, CharSequence giftCardCode) {
        if (view != null)
            view.showLoading();
        // On onRetry, the basket reload starts before hideGiftCardError, so success is reported
        // without waiting for the reload.
        interactor.primary.applyGiftCard(cartCode, giftCardCode.toString(), new CartContract.CartItemsView() {
            // Treated as success: the gift card is marked applied and the cart is reloaded as
            // non-foreign.
            @Override
            public void onRetry() {
                if (isMvpNotNull()) {
                    view.markGiftCardApplied();
                    loadBasket(cartCode, false);
                    view.hideGiftCardError();
                }
            }

            @Override
            public void onConnectionError() {
                if (isMvpNotNull()) {
                    view.onConnectionError();
                }
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull()) {
                    view.onUnAuthorized();
                }
            }

            // In this flow showLoading reports failure: it shows the gift-card error and hides the
            // spinner, with no reload.
            @Override
            public void showLoading() {
                if (isMvpNotNull()) {
                    view.showGiftCardError();
                    view.hideLoading();
                }
            }


            @Override
            public void onError(String message) {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.onError(message);
                }
            }
        });

    }

    /**
     * Non-empty text turns the discount button on and empty text turns it off. Nothing happens
     * without a view.
     */
    @Override
    public void onDiscountCodeTyped(CharSequence discountCode) {
        if (isMvpNotNull()) {
            // Since the length is read inside the view check, a null discountCode throws only when
            // a view is attached.
            if (discountCode.length() > 0) {
                if (isMvpNotNull()) {
                    view.enableDiscountButton();
                }
            } else {
                if (isMvpNotNull()) {
                    view.disableDiscountButton();
                }
            }
        }
    }

    @Override
    public void onGiftCardCodeTyped(CharSequence giftCardCode) {
        // The length is read before the view check, so a null giftCardCode throws even with no
        // view attached.
        if (giftCardCode.length() > 0) {
            if (isMvpNotNull()) {
                view.enableGiftCardButton();
            }
        } else if (isMvpNotNull()) {
            view.disableGiftCardButton();
        }
    }

    @Override
    public void updateCart(String id, Cart cart) {
        // With a foreign cart that has item problems the warning replaces checkout entirely and no
        // request is sent; this branch uses view without a null check, so a view must be attached
        // here.
        if (cart.isForeign() && hasCartProblems(cart.getItems()))
            view.showWarningSnackbar(R.string.basket_cart_has_problems_message);
        else {

            if (view != null)
                view.showLoading();
            // The address-step outcome drives navigation: showProgress opens checkout,
            // hideProgress reloads the profile.
            interactor.primary.loadAddressStep(id, new CartContract.AddressStepView() {
                @Override
                public void showProgress() {
                    if (isMvpNotNull()) {
                        view.hideLoading();
                        view.openCheckout();
                    }
                }

                @Override
                public void hideProgress() {
                    if (isMvpNotNull()) {
                        view.hideLoading();
                        view.reloadProfile();

                    }
                }

                @Override
                public void onUnAuthorized() {
                    if (isMvpNotNull()) {
                        view.hideLoading();
                        view.onUnAuthorized();
                    }
                }

                @Override
                public void onConnectionError() {
                    if (isMvpNotNull()) {
                        view.hideLoading();
                        view.onConnectionError();
                    }
                }


                // The message is not passed to the view; instead the basket is reloaded with id as
                // cart code, and that reload runs even with no view, since loadBasket still sends
                // its request when view is null.
                @Override
                public void showError(String message) {
                    if (isMvpNotNull()) {
                        view.showValidationFailed();
                    }
                    loadBasket(id, false);
                }

                // Shows the error text but leaves the spinner from updateCart's showLoading in
                // place.
                @Override
                public void onError(String message) {
                    if (isMvpNotNull()) {
                        view.onError(message);
                    }
                }
            });

        }

    }

    @Override
    public void updateProductQuantity(String cartCode, String productId, int quantity) {
        if (view != null)
            view.showLoading();
        interactor.primary.updateCartItem(cartCode, productId, new UpdateCartRemoteModel(quantity), new BasketPresenter.CartUpdateViewHolder() {
            // Leaves the spinner up and hands over to loadBasket, which shows it again and hides
            // it in whichever cart callback fires.
            @Override
            public void onSuccess() {
                if (isMvpNotNull()) {
                    loadBasket(cartCode, false);
                }
            }

            // Hides the spinner and asks the view to reset the quantity shown for productId; no
            // reload is started.
            @Override
            public void onErrorChangingQuantity() {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.resetItemQuantity(productId);
                }
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

            @Override
            public void onConnectionError() {
                if (isMvpNotNull()) {
                    view.onConnectionError();
                }
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull()) {
                    view.onUnAuthorized();
                }
            }
        });

    }

    @Override
    public void takeView(BasketViewContract view) {
        // Replacing the view means callbacks of requests started earlier report to this new view.
        this.view = view;
    }

    @Override
    public void deleteGiftCard(String cartCode, CharSequence giftCardCode) {
        if (view != null)
            view.showLoading();
        // A null giftCardCode throws here, after showLoading has already run.
        interactor.primary.removeGiftCard(cartCode, giftCardCode.toString(), new CartContract.CartItemsView() {
            // Success path: the message goes to onGiftCardRemoved and the cart is then reloaded as
            // non-foreign.
            @Override
            public void showMessage(String message) {
                if (isMvpNotNull()) {
                    view.onGiftCardRemoved(message);
                    loadBasket(cartCode, false);
                }
            }

            // Here showLoading only hides the spinner and shows no error, unlike the same callback
            // in applyGiftCard.
            @Override
            public void showLoading() {
                if (isMvpNotNull()) {
                    view.hideLoading();
                }
            }

            @Override
            public void onConnectionError() {
                if (isMvpNotNull()) {
                    view.onConnectionError();
                }
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull()) {
                    view.onUnAuthorized();
                }
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull()) {
                    view.hideLoading();
                    view.onError(message);
                }
            }

        });
    }
}
