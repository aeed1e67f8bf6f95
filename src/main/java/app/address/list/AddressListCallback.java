/*
 * Callback contract for address save and delete requests: a plain success, per-field validation
 * errors, or the error signals inherited from ErrorCallback.
 */
package app.address.list;

import androidx.annotation.NonNull;

import ir.talneto.gajmarket.utils.ErrorUtil;

import app.common.ErrorCallback;

import java.util.List;

public interface AddressListCallback extends ErrorCallback {
    void onSuccess();

    void onFieldErrors(@NonNull List<ErrorUtil.Field> errors);
}
