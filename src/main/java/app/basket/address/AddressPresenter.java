/*
 * Presenter contract for the basket address step: loading addresses and shipping methods, and
 * confirming the address, each call given session cookies.
 */
package app.basket.address;

import app.common.Presenter;
import ir.talneto.gajmarket.utils.CommonUtils;

public interface AddressPresenter extends Presenter<AddressView> {
    void loadShippingMethods(String cookies, String addressId);

    void loadAddresses(String cookies, CommonUtils.AddressType addressType);

    void proceedToPayment(String cookies);
}
