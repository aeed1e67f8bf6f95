/*
 * Contract for creating or editing an address using a bearer token and a serialized data string,
 * reporting the outcome through an AddressListCallback.
 */
package app.address.save;

import androidx.annotation.NonNull;

import app.address.list.AddressListCallback;

public interface AddressSaver {
    void addAddress(@NonNull String bearer, @NonNull String data,
                    @NonNull AddressListCallback addressListCallback);

    void editAddress(@NonNull String bearer, @NonNull String addressId, @NonNull String data, @NonNull AddressListCallback addressListCallback);
}
