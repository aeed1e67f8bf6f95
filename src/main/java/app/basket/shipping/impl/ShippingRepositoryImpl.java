/*
 * Network implementation of the shipping repository. Each method builds a CartApi client for the
 * token, enqueues one request and maps the ApiCallback outcomes onto the caller: success,
 * unauthenticated, network failure, client error, server error and unexpected error.
 * confirmAddress validates checkout and reports to an AddressStepView; loadShippingMethods fetches
 * the methods for an address and reports to a ShippingMethodsCallback. Error text is taken from
 * the first entry of the parsed error structure, with the ExceptionUtil constant as the fallback
 * when that entry is absent or cannot be read.
 */
package app.basket.shipping.impl;

import static ir.talneto.gajmarket.utils.ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE;
import static java.util.Objects.nonNull;

import ir.talneto.gajmarket.basket.steps.fragment.basket_address.model.ShippingMethod;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;

import java.io.IOException;
import java.util.List;

import app.basket.cart.CartContract;
import app.basket.cart.remote.CartApi;
import app.basket.shipping.ShippingRepository;
import app.network.ApiCallback;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

import app.network.ApiClient;

public class ShippingRepositoryImpl implements ShippingRepository {

    @Override
    @EverythingIsNonNull
    public void confirmAddress(String token, CartContract.AddressStepView view) {
        ApiClient.getClient(token, false).create(CartApi.class).validateCheckout().enqueue(new ApiCallback<JSONObject>() {
            @Override
            public void success(Response<JSONObject> response) {
                // Success only calls showProgress on the view; the response body is not read.
                view.showProgress();
            }

            @Override
            public void unauthenticated(Response<?> response) {
                view.onUnAuthorized();
            }

            @Override
            public void clientError(Response<?> response, ClientError errorMessage) {
                // The message is the first string of the first error group. For errors [{errors:
                // ["X", "Y"]}] the view receives "X". An empty list or a null field throws inside
                // the try, and the view then gets the fallback constant.
                if (nonNull(errorMessage)) {
                    try {
                        view.onError(errorMessage.getErrors().get(0).getErrors().get(0));
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        view.onError(UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    // A null parsed error body also ends in the fallback, so a client error still
                    // reaches the view.
                    view.onError(UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void networkError(IOException e) {
                // The IOException itself is not passed on; the view only gets onConnectionError.
                view.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError errorMessage) {
                if (nonNull(errorMessage)) {
                    try {
                        // A message with error id 101 takes precedence over all others: the view
                        // only hides its progress and no error text is shown. For messages [id 5
                        // "A", id 101 "B"], the result is hideProgress, not showError("A").
                        for (ServerError.Message message : errorMessage.getData().getMessages()) {
                            if (message.getErrorId() == 101) {
                                view.hideProgress();
                                return;
                            }
                        }
                        // Without id 101, the first message's text is shown. Server errors here go
                        // to showError, while client errors go to onError.
                        view.showError(errorMessage.getData().getMessages().get(0).getMessage());
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        view.showError(UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    view.showError(UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unexpectedError(String message) {
                // The supplied message is dropped and the fallback constant is reported instead.
                view.onError(UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }
        });
    }

    @Override
    @EverythingIsNonNull
    public void loadShippingMethods(String token, String addressId, ShippingMethodsCallback callback) {
        ApiClient.getClient(token, false).create(CartApi.class).getShippingMethods(addressId).enqueue(new ApiCallback<List<ShippingMethod>>() {
            @Override
            public void success(Response<List<ShippingMethod>> responseModels) {
                // body() is passed on without a null check, so the callback may receive null.
                callback.onShippingMethodsLoaded(responseModels.body());
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void clientError(Response<?> response, ClientError errorMessage) {
                if (nonNull(errorMessage)) {
                    try {
                        // This uses the same extraction as confirmAddress: the first string of the
                        // first error group, or the fallback constant if reading it throws.
                        callback.onError(errorMessage.getErrors().get(0).getErrors().get(0));
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void networkError(IOException e) {
                callback.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError errorMessage) {
                if (nonNull(errorMessage)) {
                    try {
                        // Unlike confirmAddress, there is no id 101 case here: the first server
                        // message's text goes to onError.
                        callback.onError(errorMessage.getData().getMessages().get(0).getMessage());
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unexpectedError(String message) {
                // The supplied message is ignored here as well, and the fallback constant is
                // reported.
                callback.onError(UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }
        });
    }
}
