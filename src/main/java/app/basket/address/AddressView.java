/*
 * Callbacks the address presenter drives on its view: progress, rendering addresses and shipping
 * methods, payment errors and navigation, plus the error callbacks inherited from ErrorCallback.
 */
package app.basket.address;

import ir.talneto.gajmarket.addresses.model.Addresses;
import ir.talneto.gajmarket.basket.steps.fragment.basket_address.model.ShippingMethod;

import java.util.List;

import app.common.ErrorCallback;

public interface AddressView extends ErrorCallback {
    void showShippingMethods(List<ShippingMethod> shippingMethods);

    void hideProgress();

    void showProgress();

    void showPaymentError(String message);

    void navigateToPayment();

    void showEmptyAddresses();

    void showAddresses(Addresses addresses);
}
