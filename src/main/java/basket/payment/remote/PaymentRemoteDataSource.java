/*
 * Implements the payment API contract by sending each request through a Retrofit client built for
 * the given token and reporting the asynchronous result to a caller-supplied callback. The four
 * methods follow the same pattern: create the cart API service, enqueue one call, and map every
 * outcome of the shared ApiCallback onto the callback's success, error, connection-error or
 * unauthorized method. Client and server error bodies are reduced to their first message, and any
 * failure to read such a message becomes the shared unexpected-error text. No state is kept
 * between calls, so the methods can be called in any order.
 */
package basket.payment.remote;

import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Bank;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PaymentGetDataRequestModel;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PaymentGetDataResponseModel;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PlaceOrderRequestModel;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;
import java.util.List;

import app.basket.cart.remote.CartApi;
import basket.payment.data.PaymentApi;
import app.network.ApiCallback;
import app.network.ApiClient;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

/**
 * Marks the class's parameters and return values as non-null for static analysis; it adds no
 * runtime checks, so callers still must not pass null tokens or callbacks.
 */
@EverythingIsNonNull
public class PaymentRemoteDataSource implements PaymentApi {
    @Override
    public void fetchDeliveryInfo(String token, DeliveryInfoCallback callback) {
        // Asks the cart API's payment-methods endpoint for a list of Bank entries and hands that
        // list to the delivery-info callback.
        ApiClient.getRetrofit(token, false).create(CartApi.class)
                .getPaymentMethods().enqueue(new ApiCallback<List<Bank>>() {
            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                // A client error reaches the caller as the first inner message of the first error
                // group, for example errors[0].errors[0].
                if (clientError != null) {
                    try {
                        callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                        return;
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void networkError(IOException throwable) {
                // A transport failure such as no connectivity or a timeout is reported separately,
                // so the caller can offer a retry rather than show a message.
                callback.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                // Server errors store their text one level deeper than client errors, under data,
                // then messages[0], then message, so the two handlers cannot share one extraction.
                if (serverError != null) {
                    try {
                        callback.onError(serverError.getData().getMessages().get(0).getMessage());
                        return;
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unexpectedError(String throwable) {
                // The string given to this handler is not passed on; the caller only ever sees the
                // shared message for this case.
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }

            @Override
            public void unauthenticated(Response<?> response) {
                // Authentication failures get their own callback so the caller can handle them,
                // for example by prompting for a new login, instead of showing an error.
                callback.onUnAuthorized();
            }

            @Override
            public void success(Response<List<Bank>> response) {
                // A successful status with an empty body is turned into an error, so onDataLoaded
                // always receives a list in this method.
                if (response.body() != null) {
                    callback.onDataLoaded(response.body());
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }
        });
    }

    @Override
    public void fetchPaymentInfo(String token, PaymentInfoCallback callback) {
        // Asks the cart API's cart-count endpoint for a single Integer and reports it through the
        // payment-info callback.
        ApiClient.getRetrofit(token, false).create(CartApi.class)
                .getCartCount().enqueue(new ApiCallback<Integer>() {
            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                if (clientError != null) {
                    try {
                        callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                        return;
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void networkError(IOException throwable) {
                callback.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                if (serverError != null) {
                    try {
                        callback.onError(serverError.getData().getMessages().get(0).getMessage());
                        return;
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unexpectedError(String throwable) {
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void success(Response<Integer> response) {
                // The body is passed on exactly as received, with no check before it reaches the
                // callback.
                callback.onDataLoaded(response.body());
            }
        });
    }

    @Override
    public void placeOrder(String token, PlaceOrderRequestModel requestModel, PlaceOrderCallback callback) {
        // Sends the request model unchanged to the place-order endpoint; the server's reply is
        // read as an Order.
        ApiClient.getRetrofit(token, false).create(CartApi.class)
                .placeOrder(requestModel).enqueue(new ApiCallback<Order>() {
            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                if (clientError != null) {
                    try {
                        callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                        return;
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void networkError(IOException throwable) {
                callback.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                if (serverError != null) {
                    try {
                        callback.onError(serverError.getData().getMessages().get(0).getMessage());
                        return;
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unexpectedError(String throwable) {
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void success(Response<Order> response) {
                // The Order from the body goes straight to the callback, with no empty-body check
                // as in the two other list or checkout handlers.
                callback.onDataLoaded(response.body());
            }
        });
    }

    /**
     * This submits the chosen address, shipping method and rewards flag, then delivers the
     * recalculated checkout data.
     */
    @Override
    public void updateDeliveryMethod(
            String token,
            int addressId,
            int shippingMethodId,
            boolean useRewards,
            UpdateDeliveryCallback callback) {
        // The constructor arguments follow the order address, shipping method, then rewards flag;
        // swapping the two int ids would still compile.
        PaymentGetDataRequestModel requestModel = new PaymentGetDataRequestModel(
                addressId,
                shippingMethodId,
                useRewards
        );

        // Submits the assembled model to the checkout endpoint; the response model carries the
        // recalculated checkout data that the caller shows.
        ApiClient.getRetrofit(token, false).create(CartApi.class)
                .submitCheckout(requestModel).enqueue(new ApiCallback<PaymentGetDataResponseModel>() {
            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                // Same mapping as the other client-error handlers: only the first inner message is
                // shown, and any other errors in the body are dropped.
                if (clientError != null) {
                    try {
                        callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                        return;
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void networkError(IOException throwable) {
                callback.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                // Same path as the other server-error handlers: the first message is used if it
                // can be read, otherwise the shared text.
                if (serverError != null) {
                    try {
                        callback.onError(serverError.getData().getMessages().get(0).getMessage());
                        return;
                    } catch (Exception e) {
                        CommonUtils.log(e);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unexpectedError(String throwable) {
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void success(Response<PaymentGetDataResponseModel> response) {
                // Like the delivery-info handler, this guards against an empty body, so the update
                // callback receives either real checkout data or an error, never a null result.
                if (response.body() != null) {
                    callback.onDataLoaded(response.body());
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }
        });
    }

}
