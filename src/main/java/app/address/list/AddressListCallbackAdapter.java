/*
 * Wraps another AddressListCallback and passes on only success, connection-error and unauthorized
 * signals; field errors and error messages stop here and reach the delegate by no path.
 */
package app.address.list;

import androidx.annotation.NonNull;

import ir.talneto.gajmarket.utils.ErrorUtil;

import java.util.List;

public class AddressListCallbackAdapter implements AddressListCallback {
    public final AddressListCallback delegate;

    /**
     * Only the delegate is stored; the loader argument is accepted to fit the constructor
     * signature.
     */
    public AddressListCallbackAdapter(AddressLoader loader, AddressListCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess() {
        delegate.onSuccess();
    }

    // field errors are ignored
    @Override
    public void onFieldErrors(@NonNull List<ErrorUtil.Field> errors) {
    }

    // error messages are ignored
    @Override
    public void onError(@NonNull String message) {
    }

    @Override
    public void onConnectionError() {
        delegate.onConnectionError();
    }

    @Override
    public void onUnAuthorized() {
        delegate.onUnAuthorized();
    }
}
