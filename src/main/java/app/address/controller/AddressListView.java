/*
 * Receives loaded addresses and delete confirmations from the list presenter, plus inherited error
 * hooks.
 */
package app.address.controller;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.addresses.model.Addresses;

public interface AddressListView extends ErrorCallback {
    void showAddresses(Addresses addresses);

    void onAddressDeleted();
}
