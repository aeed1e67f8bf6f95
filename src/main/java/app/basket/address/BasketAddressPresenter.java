/*
 * Presenter for the basket address step, holding at most one AddressView between takeView and
 * dropView. Each request shows progress, calls the address loader or the shipping repository, and
 * routes every outcome to the view after hiding progress, but only while a view is attached, so
 * late replies after dropView are ignored. Confirmation reuses the AddressStepView callback shape:
 * its showProgress leads to payment, hideProgress to showEmptyAddresses, and showError to a
 * payment error.
 */
package app.basket.address;

import androidx.annotation.NonNull;

import java.util.List;

import app.address.list.AddressLoader;
import app.address.list.AddressSelectCallback;
import app.basket.cart.CartContract.AddressStepView;
import app.basket.shipping.ShippingRepositoryWrapper;
import app.basket.shipping.ShippingCallbackWrapper;
import app.basket.shipping.ShippingRepository.ShippingMethodsCallback;
import ir.talneto.gajmarket.addresses.model.Addresses;
import ir.talneto.gajmarket.basket.steps.fragment.basket_address.model.ShippingMethod;
import ir.talneto.gajmarket.utils.CommonUtils;

public class BasketAddressPresenter implements AddressPresenter {
    /**
     * Its inner repository serves both shipping-method loading and address confirmation.
     */
    public final ShippingRepositoryWrapper interactor;
    public final AddressLoader repository;
    /**
     * Null while detached; every entry point and every callback checks it before use.
     */
    public AddressView view;

    public BasketAddressPresenter(@NonNull ShippingRepositoryWrapper interactor,
                                  @NonNull AddressLoader repository) {
        this.interactor = interactor;
        this.repository = repository;
    }

    @Override
    public void loadShippingMethods(String cookies, String addressId) {
        // With no view attached nothing happens, not even progress, and no request is sent.
        if (isMvpNotNull()) {
            view.showProgress();
            // The callbacks read the view field when the reply arrives, so a view taken after the
            // request was made still receives the result.
            ShippingMethodsCallback callback = new ShippingMethodsCallback() {
                @Override
                public void onShippingMethodsLoaded(List<ShippingMethod> shippingMethodArrayList) {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.showShippingMethods(shippingMethodArrayList);
                    }
                }

                @Override
                public void onConnectionError() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onConnectionError();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onError(errorMessage);
                    }
                }

                @Override
                public void onUnAuthorized() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onUnAuthorized();
                    }
                }
            };
            // The callback goes to the repository wrapped together with the interactor, not
            // directly.
            interactor.repository.loadShippingMethods(cookies, addressId, new ShippingCallbackWrapper(interactor, callback));
        }
    }

    @Override
    public void loadAddresses(String cookies, CommonUtils.AddressType addressType) {
        if (isMvpNotNull()) {
            view.showProgress();
            // Each outcome hides progress before reporting, so the loading dialog never stays open
            // after any reply.
            repository.loadAddresses(cookies, addressType, new AddressSelectCallback() {
                @Override
                public void onAddressesLoaded(Addresses addresses) {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.showAddresses(addresses);
                    }
                }

                @Override
                public void onConnectionError() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onConnectionError();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onError(errorMessage);
                    }
                }

                @Override
                public void onUnAuthorized() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onUnAuthorized();
                    }
                }
            });
        }
    }

    /**
     * Requests already in flight are not cancelled; their callbacks only skip the view.
     */
    @Override
    public void dropView() {
        view = null;
    }

    public boolean isMvpNotNull() {
        return (view != null);
    }

    @Override
    public void takeView(@NonNull AddressView view) {
        this.view = view;
    }

    /**
     * Progress shown here is closed by whichever AddressStepView callback confirmAddress invokes.
     */
    public void proceedToPayment(String cookies) {
        if (isMvpNotNull()) {
            view.showProgress();
            interactor.repository.confirmAddress(cookies, new AddressStepView() {
                // This success path is mapped from showProgress, not hideProgress: it closes the
                // view's progress and moves on to payment.
                @Override
                public void showProgress() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.navigateToPayment();
                    }
                }

                @Override
                public void hideProgress() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.showEmptyAddresses();
                    }
                }

                @Override
                public void onConnectionError() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onConnectionError();
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onError(errorMessage);
                    }
                }

                @Override
                public void onUnAuthorized() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onUnAuthorized();
                    }
                }

                // Kept apart from onError so the fragment can also refresh the container's
                // continue button before the toast.
                @Override
                public void showError(String errorMessage) {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.showPaymentError(errorMessage);
                    }
                }
            });
        }
    }

}
