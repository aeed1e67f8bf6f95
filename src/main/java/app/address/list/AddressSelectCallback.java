/*
 * Receives a loaded address list, or the shared error signals from ErrorCallback.
 */
package app.address.list;

import ir.talneto.gajmarket.addresses.model.Addresses;

import app.common.ErrorCallback;

public interface AddressSelectCallback extends ErrorCallback {

    void onAddressesLoaded(Addresses addresses);
}
