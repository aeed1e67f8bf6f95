/*
 * Turns each outcome of the product-variants request, as reported through ApiCallback, into one
 * call on the wrapped VariantsCallback. A success passes the parsed body to onVariantsLoaded. A
 * network failure becomes onConnectionError and an unauthenticated response becomes
 * onUnAuthorized. Client, server and unexpected errors all end in onError, carrying a message
 * taken from the error body or else the fixed unexpected-exception message.
 */
package app.product.remote2;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.product.model.ProductVariantsAttributes;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

import app.network.ApiCallback;
import app.product.remote.ProductApi.VariantsCallback;

public class ProductVariantsApiCallback implements ApiCallback<List<ProductVariantsAttributes>> {

  public final VariantsCallback callback;

  public ProductVariantsApiCallback(ProductRemoteSource productRemoteSource, VariantsCallback callback) {
   this.callback = callback;
  }

  @Override
  public void clientError(Response<?> response, ClientError clientError) {
   if (clientError != null) {
    try {
     // Takes the first message of the first error entry. An empty list or a null anywhere in this
     // chain throws, and the catch still reports exactly one onError.
     callback.onError(clientError.getErrors().get(0).getErrors().get(0));
    } catch (Exception e) {
     CommonUtils.log(e);
     callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
    }
   } else callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
  }

  @Override
  public void networkError(IOException e) {
   callback.onConnectionError();
  }

  @Override
  public void serverError(Response<?> response, ServerError serverError) {
   if (serverError != null) {
    try {
     // Reads the first message of the server error data. A missing or empty part lands in the
     // catch, which falls back to the fixed message.
     callback.onError(serverError.getData().getMessages().get(0).getMessage());
    } catch (Exception e) {
     CommonUtils.log(e);
     callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
    }
   } else callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
  }

  @Override
  public void success(Response<List<ProductVariantsAttributes>> response) {
   // The body is passed on unchanged, so the receiver gets whatever Retrofit parsed, including
   // null.
   callback.onVariantsLoaded(response.body());
  }

  @Override
  public void unauthenticated(Response<?> response) {
   callback.onUnAuthorized();
  }

  @Override
  public void unexpectedError(String s) {
   // The incoming text is ignored, so the user always sees the fixed message.
   callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
  }
}
