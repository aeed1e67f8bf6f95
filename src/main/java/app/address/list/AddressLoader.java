/*
 * Starts an authenticated fetch of the address list and routes the outcome to an
 * AddressSelectCallback. A null token ends at onUnAuthorized with no request sent. Otherwise the
 * request is enqueued with AddressListResponseCallback, which filters the list by address type
 * before the forwarding wrapper hands it to the caller.
 */
package app.address.list;

import ir.talneto.gajmarket.addresses.model.Addresses;
import ir.talneto.gajmarket.utils.CommonUtils;

import app.address.list.remote.AddressListApi;
import app.address.list.remote.AddressListResponseCallback;
import app.address.list.remote.AddressRemoteModule;
import app.network.ApiClient;

public class AddressLoader {

    public AddressRemoteModule fetcher;

    public AddressLoader(AddressRemoteModule fetcher) {
        this.fetcher = fetcher;
    }

    public void loadAddresses(String token, CommonUtils.AddressType addressType, AddressSelectCallback callback) {
        // No token means no session, so unauthorized is reported at once and no client is built.
        if (token == null) {
            callback.onUnAuthorized();
        } else {
            // Relays each signal to the caller's callback unchanged, so the caller sees exactly
            // what the response handler reports.
            AddressSelectCallback forwardingCallback = new AddressSelectCallback() {
                @Override
                public void onAddressesLoaded(Addresses addresses) {
                    callback.onAddressesLoaded(addresses);
                }

                @Override
                public void onConnectionError() {
                    callback.onConnectionError();
                }

                @Override
                public void onUnAuthorized() {
                    callback.onUnAuthorized();
                }

                // server error messages are passed on
                @Override
                public void onError(String message) {
                    callback.onError(message);
                }
            };
            // The address type travels with the response handler, which decides which addresses
            // survive before the caller is notified.
            ApiClient.getClient(token, true).create(AddressListApi.class).fetchAddresses()
                    .enqueue(new AddressListResponseCallback(fetcher, addressType, forwardingCallback));
        }
    }

}
