/*
 * Fetches the cart item count over HTTP and reports the outcome through the caller's callback.
 * load builds a Retrofit client from the given cookies, creates the CartCountApi endpoint and
 * enqueues the request, and ApiCallback routes the response to one of its outcome methods.
 * Successful results go to CartCountPresenter.CartCountListener methods, and failures go to
 * onError, onUnAuthorized or onConnectionError.
 */
package app.cart.count.remote;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;

import app.cart.count.CartCountSource;
import app.cart.count.CartCountSource.CartCountCallback;
import app.main.CartCountPresenter;
import app.network.ApiCallback;
import app.network.ApiClient;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

public class RemoteCartCount implements CartCountSource {

    @Override
    @EverythingIsNonNull
    public void load(String cookies, CartCountCallback callback) {
        // load returns as soon as the request is enqueued, and the outcome arrives later through
        // the anonymous ApiCallback below.
        ApiClient
                .getRetrofit(cookies, false)
                .create(CartCountApi.class)
                .getCartCount()
                .enqueue(new ApiCallback<Integer>() {
                    @Override
                    public void success(Response<Integer> response) {
                        // The callback is cast to CartCountPresenter.CartCountListener, so any
                        // other CartCountCallback implementation fails here with a
                        // ClassCastException. Any header at all triggers onCookieReceived with the
                        // Set-Cookie value, which is null if that header is absent.
                        if (response.headers().size() > 0)
                            ((CartCountPresenter.CartCountListener) callback).onCookieReceived(response.headers().get("Set-Cookie"));

                        // A null body skips onCartCountLoaded, so the listener may receive only
                        // the cookie.
                        if (response.body() != null)
                            ((CartCountPresenter.CartCountListener) callback).onCartCountLoaded(response.body().intValue());
                    }

                    @Override
                    public void clientError(Response<?> response, ClientError error) {
                        if (error != null) {
                            try {
                                // Reads the first message of the first error group; an empty list
                                // or a null part throws, and the catch logs it and sends the
                                // generic unexpected-exception message.
                                String errorMessage = error.getErrors().get(0).getErrors().get(0);
                                callback.onError(errorMessage);
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        } else {
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    }

                    @Override
                    public void unexpectedError(String errorMessage) {
                        // The message passed in is dropped, so the caller always sees the generic
                        // message.
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);

                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        callback.onUnAuthorized();

                    }

                    @Override
                    public void serverError(Response<?> response, ServerError error) {
                        if (error != null) {
                            try {
                                // Reads the first message under data; as with client errors, any
                                // failure to reach it falls back to the generic message.
                                String errorMessage = error.getData().getMessages().get(0).getMessage();
                                callback.onError(errorMessage);
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        } else {
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                    }

                    @Override
                    public void networkError(IOException ioException) {
                        // Network failures get their own callback instead of onError, so the UI
                        // can treat them apart from server or client errors.
                        callback.onConnectionError();

                    }
                });
    }
}
