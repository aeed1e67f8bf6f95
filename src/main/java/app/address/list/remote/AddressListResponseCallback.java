/*
 * Handles the address-list response by keeping only non-foreign addresses (IRANIAN) or only
 * foreign ones (WORLD_WIDE) and passing the result to an AddressSelectCallback. Filtering writes a
 * new list back into the response body, so the caller receives the same Addresses object with
 * fewer entries. Server errors become a single message, while network and authentication failures
 * map straight to the matching callback methods.
 */
package app.address.list.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.talneto.gajmarket.addresses.model.Address;
import ir.talneto.gajmarket.addresses.model.Addresses;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import app.address.list.AddressSelectCallback;
import app.network.ApiCallback;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

public class AddressListResponseCallback implements ApiCallback<Addresses> {
    /**
     * Selects which addresses success keeps; any value other than IRANIAN or WORLD_WIDE passes the
     * list through unfiltered.
     */
    public final CommonUtils.AddressType addressType;
    public final AddressSelectCallback callback;

    /**
     * The remote module argument is not stored; only the address type and the callback are kept.
     */
    public AddressListResponseCallback(AddressRemoteModule addressRemoteModule, CommonUtils.AddressType addressType, AddressSelectCallback callback) {
        this.addressType = addressType;
        this.callback = callback;
    }

    @Override
    public void success(@NonNull Response<Addresses> response) {
        switch (addressType) {
            case IRANIAN:
                // For example, a body of three addresses of which one isForeign() yields two
                // addresses here and one in the WORLD_WIDE branch.
                ArrayList<Address> iranianAddresses = new ArrayList<>();

                // A null body skips filtering, and onAddressesLoaded then receives null.
                if(response.body() != null) {
                    for (Address address : response.body().getAddresses()) {
                        if (!address.isForeign()) {
                            iranianAddresses.add(address);
                        }
                    }
                }

                if (response.body() != null) {
                    // The filtered list replaces the body's list, so the excluded addresses are no
                    // longer reachable from this Addresses object.
                    response.body().setAddresses(iranianAddresses);
                }
                callback.onAddressesLoaded(response.body());
                break;
            case WORLD_WIDE:
                // Mirror of the IRANIAN branch with the isForeign() test inverted.
                ArrayList<Address> worldAddresses = new ArrayList<>();

                if(response.body() != null) {
                    for (Address address : response.body().getAddresses()) {
                        if (address.isForeign()) {
                            worldAddresses.add(address);
                        }
                    }
                }
                if (response.body() != null) {
                    response.body().setAddresses(worldAddresses);
                }
                callback.onAddressesLoaded(response.body());
                break;
            default:
                // Unrecognized address types deliver the server's list untouched.
                callback.onAddressesLoaded(response.body());
                break;
        }
    }

    @Override
    public void clientError(@NonNull Response<?> response, @Nullable ClientError clientError) {

    }

    @Override
    public void serverError(@NonNull Response<?> response, @Nullable ServerError serverError) {
        try {
            if (serverError != null) {
                // Only the first server message is shown; missing data or an empty message list
                // throws, and the catch turns that into the fallback message.
                callback.onError(serverError.getData().getMessages().get(0).getMessage());
            } else {
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }        } catch (Exception e) {
            // Logs the failure so it is not lost when the generic message replaces it.
            CommonUtils.log(e);
            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
        }
    }

    @Override
    public void unexpectedError(@NonNull String error) {

    }

    @Override
    public void networkError(@NonNull IOException e) {
        // The IOException details are dropped; only a connection failure is reported.
        callback.onConnectionError();
    }

    @Override
    public void unauthenticated(@NonNull Response<?> response) {
        callback.onUnAuthorized();
    }
}
