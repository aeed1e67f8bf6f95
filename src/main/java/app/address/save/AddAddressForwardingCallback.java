/*
 * Implements the address-list callback by passing each of its five outcomes straight to the
 * callback given at construction. The arguments are not filtered, copied or changed, and nothing
 * is reported on its own.
 */
package app.address.save;

import androidx.annotation.NonNull;

import ir.talneto.gajmarket.utils.ErrorUtil;

import app.address.list.AddressListCallback;

import java.util.List;

/**
 * Relays each outcome of an add request, unchanged, to the wrapped callback.
 */
public class AddAddressForwardingCallback implements AddressListCallback {

  /**
   * Every outcome goes through this field, so a null callback throws NullPointerException on the
   * first forwarded outcome rather than in the constructor.
   */
  public final AddressListCallback callback;

  /**
   * The wrapper argument is not stored; only the callback is kept.
   */
  public AddAddressForwardingCallback(AddressSaverWrapper wrapper, AddressListCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onSuccess() {
    callback.onSuccess();
  }

  @Override
  public void onFieldErrors(@NonNull List<ErrorUtil.Field> list) {
    callback.onFieldErrors(list);
  }

  @Override
  public void onConnectionError() {
    callback.onConnectionError();
  }

  @Override
  public void onError(@NonNull String s) {
    callback.onError(s);
  }

  @Override
  public void onUnAuthorized() {
    callback.onUnAuthorized();
  }
}
