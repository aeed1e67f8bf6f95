/*
 * Presenter contract for the address list: loads addresses of a given type and deletes one
 * address, each call authorized with session cookies.
 */
package app.address.controller;

import app.common.Presenter;
import ir.talneto.gajmarket.utils.CommonUtils;

public interface AddressListPresenter extends Presenter<AddressListView> {
    void loadAddresses(String cookies, CommonUtils.AddressType addressType);

    void deleteAddress(String cookies, String string);
}
