/*
 * Sends address create and edit requests with the bearer token and maps each outcome onto an
 * AddressListCallback. Both methods build a client, enqueue the call and handle the result in an
 * anonymous ApiCallback; they differ only in which endpoint they call. Success ignores the
 * response body. Client errors always reach onFieldErrors, while server and unexpected errors
 * reach onError as one message.
 */
package app.address.save.remote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.ErrorUtil;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import app.address.list.AddressListCallback;
import app.address.save.AddressSaver;
import app.network.ApiCallback;
import app.network.ApiClient;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class AddressSaveRemote implements AddressSaver {

  public AddressSaveRemote() {
  }

  @Override
  public void addAddress(@NonNull String bearer, @NonNull String data,
      @NonNull AddressListCallback addressListCallback) {
    // A client is requested per call with the given bearer, and the data string goes out unchanged
    // as the request body.
    ApiClient.getClient(bearer, true).create(AddressSaveApi.class).createAddress(data).enqueue(new ApiCallback<JSONObject>() {

      public void success(@NonNull Response<JSONObject> response) {
        addressListCallback.onSuccess();
      }

      public void clientError(@NonNull Response<?> response,
          @Nullable ClientError clientError) {
        // A parsed ClientError already carries its per-field messages, which go to the form as
        // they are.
        if (clientError != null) {
          addressListCallback.onFieldErrors(clientError.getErrors());
        } else {
          // With no parsed error, a synthetic field named "error" holding the fallback message is
          // built, so the caller still gets exactly one Field with a one-element message list
          // through the field-error path.
          ArrayList<ErrorUtil.Field> fields = new ArrayList<>();
          fields.add(new ErrorUtil.Field("error", new ArrayList<String>(){{
            add(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
          }}));
          addressListCallback.onFieldErrors(fields);
        }
      }

      public void serverError(@NonNull Response<?> response,
          @Nullable ServerError serverError) {
        if (serverError != null) {
          // Passes on only the first message from the server error's data.
          addressListCallback.onError(serverError.getData().getMessages().get(0).getMessage());
        }else {
          addressListCallback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
        }
      }

      public void unexpectedError(@NonNull String error) {
        // The raw error text is dropped in favor of the fallback message from ExceptionUtil.
        addressListCallback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
      }

      public void networkError(@NonNull IOException e) {
        // I/O failures are reported only as a connection problem, without their details.
        addressListCallback.onConnectionError();
      }

      public void unauthenticated(@NonNull Response<?> response) {
        addressListCallback.onUnAuthorized();
      }
    });
  }

  @Override
  public void editAddress(@NonNull String bearer, @NonNull String addressId,
      @NonNull String data, @NonNull AddressListCallback addressListCallback) {
    // Same flow as addAddress, except that the id is placed in the update endpoint's path.
    ApiClient.getClient(bearer, true).create(AddressSaveApi.class).updateAddress(addressId, data).enqueue(new ApiCallback<JSONObject>() {

      public void success(@NonNull Response<JSONObject> response) {
        addressListCallback.onSuccess();
      }

      public void clientError(@NonNull Response<?> response,
          @Nullable ClientError clientError) {
        // Same field-error mapping as the create handler, including the synthetic "error" field
        // when nothing was parsed.
        if (clientError != null) {
          addressListCallback.onFieldErrors(clientError.getErrors());
        } else {
          ArrayList<ErrorUtil.Field> fields = new ArrayList<>();
          fields.add(new ErrorUtil.Field("error", new ArrayList<String>(){{
            add(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
          }}));
          addressListCallback.onFieldErrors(fields);
        }
      }

      public void serverError(@NonNull Response<?> response,
          @Nullable ServerError serverError) {
        if (serverError != null) {
          // Only the first server message is passed on, as in the create handler.
          addressListCallback.onError(serverError.getData().getMessages().get(0).getMessage());
        }else {
          addressListCallback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
        }
      }

      public void unexpectedError(@NonNull String error) {
        // The error text is replaced by the fallback message.
        addressListCallback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
      }

      public void networkError(@NonNull IOException e) {
        addressListCallback.onConnectionError();
      }

      public void unauthenticated(@NonNull Response<?> response) {
        addressListCallback.onUnAuthorized();
      }
    });
  }
}
