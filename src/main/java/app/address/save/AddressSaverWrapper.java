/*
 * Decorates an AddressSaver so that every add and edit reaches the delegate with a forwarding
 * callback built around the caller's callback, instead of the caller's callback itself. Each
 * forwarding callback also receives this wrapper, and the delegate does the actual request.
 */
package app.address.save;

import androidx.annotation.NonNull;

import app.address.list.AddressListCallback;

public class AddressSaverWrapper implements AddressSaver {

  public AddressSaver delegate;

  public AddressSaverWrapper(AddressSaver delegate) {
    this.delegate = delegate;
  }

  @Override
  public void addAddress(@NonNull String bearer, @NonNull String data,
      @NonNull AddressListCallback addressListCallback) {
    // A new forwarding callback is built per call, so concurrent requests do not share callback
    // state.
    delegate.addAddress(bearer, data, new AddAddressForwardingCallback(this, addressListCallback));
  }

  @Override
  public void editAddress(@NonNull String bearer, @NonNull String addressId,
      @NonNull String data, @NonNull AddressListCallback addressListCallback) {
    delegate.editAddress(bearer, addressId, data, new EditAddressForwardingCallback(this, addressListCallback));
  }
}
