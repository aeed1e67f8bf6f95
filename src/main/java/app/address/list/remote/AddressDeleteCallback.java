/*
 * Maps the outcome of an address delete request onto AddressListCallback events. Any success calls
 * onSuccess without reading the body. Client errors become field errors when parsed, server errors
 * become their first message, and I/O and authentication failures map to connection and
 * unauthorized signals. The remote module argument is not stored.
 */
package app.address.list.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import app.address.list.AddressListCallback;
import app.network.ApiCallback;

import java.io.IOException;

import org.json.JSONObject;

import retrofit2.Response;

public class AddressDeleteCallback implements ApiCallback<JSONObject> {
    public final AddressListCallback callback;

    public AddressDeleteCallback(AddressRemoteModule addressRemoteModule, AddressListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void success(@NonNull Response<JSONObject> response) {
        callback.onSuccess();
    }

    @Override
    public void clientError(@NonNull Response<?> response, @Nullable ClientError clientError) {
        // Without a parsed ClientError there are no fields to attach messages to, so the fallback
        // message from ExceptionUtil goes to onError instead.
        if (clientError != null) {
            callback.onFieldErrors(clientError.getErrors());
        } else {
            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
        }
    }

    @Override
    public void serverError(@NonNull Response<?> response, @Nullable ServerError serverError) {
        try {
            if (serverError != null) {
                // Only the first server message is shown; missing data or an empty message list
                // throws here, and the catch below turns that into the fallback message.
                callback.onError(serverError.getData().getMessages().get(0).getMessage());
            } else {
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }        } catch (Exception e) {
            // The exception is logged before the fallback message is sent, so the cause stays
            // visible while the user sees a generic error.
            CommonUtils.log(e);
            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
        }
    }

    @Override
    public void unexpectedError(@NonNull String error) {

    }

    @Override
    public void networkError(@NonNull IOException e) {
        // The IOException details are dropped; the caller only learns that the connection failed.
        callback.onConnectionError();
    }

    @Override
    public void unauthenticated(@NonNull Response<?> response) {
        callback.onUnAuthorized();
    }
}
