/*
 * Fetches an order's status from the cart API through a Retrofit client built from the token, and
 * turns each outcome into calls on the caller's OrderCallbackPresenter. The call is enqueued, so
 * results arrive later through the ApiCallback methods rather than being returned. Every
 * ApiCallback method casts the callback to OrderCallbackPresenter, so callers must pass that type.
 */
package app.order.request.retrofit;

import ir.talneto.gajmarket.basket.fragments.after_payment.model.OrderStatus;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;

import app.basket.cart.remote.CartApi;
import app.network.ApiCallback;
import app.order.request.OrderRequester;
import app.payment.result.OrderCallbackPresenter;

import app.network.ApiClient;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class RetrofitOrderRequester implements OrderRequester {

    @Override
    public void requestOrder(String token, int orderId, OrderCallback callback) {
        // The order id is sent as its decimal string.
        ApiClient.getClient(token, false)
                .create(CartApi.class)
                .getOrderStatus(String.valueOf(orderId))
                .enqueue(new ApiCallback<Order>() {

                    /* Order rest callback */
                    @Override
                    public void success(Response<Order> response) {
                        // A callback of any other OrderCallback type fails here with
                        // ClassCastException.
                        OrderCallbackPresenter orderCallbackPresenter = (OrderCallbackPresenter) callback;
                        Order order = response.body();
                        // Progress is hidden only inside this check, so it stays visible when the
                        // check fails.
                        if (orderCallbackPresenter.owner.isMvpNotNull()) {
                            orderCallbackPresenter.owner.view.hideProgress();
                            if (order.getOrderStatus() == OrderStatus.Complete.getValue()) {
                                orderCallbackPresenter.owner.view.showSuccess(order);
                            } else if (order.getOrderStatus() == OrderStatus.Cancelled.getValue() || order.getOrderStatus() == OrderStatus.Pending.getValue()) {
                                orderCallbackPresenter.owner.view.showFailed(order);
                            }
                        }
                    }

                    // The server-supplied message is ignored, and the generic unexpected-error
                    // text is reported instead.
                    @Override
                    public void unexpectedError(String message) {
                        ((OrderCallbackPresenter) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }

                    // Transport failures are reported as connection errors, with no message
                    // attached.
                    @Override
                    public void networkError(IOException e) {
                        ((OrderCallbackPresenter) callback).onConnectionError();
                    }

                    @Override
                    public void clientError(Response<?> resp, ClientError clientResponse) {
                        // Reports the first message of the first error group. For errors
                        // [["a","b"],["c"]] it reports "a". An empty or null list throws, is
                        // logged, and falls back to the generic message.
                        if (clientResponse != null) {
                            try {
                                ((OrderCallbackPresenter) callback).onError(clientResponse.getErrors().get(0).getErrors().get(0));
                            } catch (Exception ex) {
                                CommonUtils.log(ex);
                                ((OrderCallbackPresenter) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        } else {
                            ((OrderCallbackPresenter) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    }

                    @Override
                    public void serverError(Response<?> resp, ServerError serverResponse) {
                        // Same fallback rule as client errors, using the first message entry in
                        // the response data.
                        if (serverResponse != null) {
                            try {
                                ((OrderCallbackPresenter) callback).onError(serverResponse.getData().getMessages().get(0).getMessage());
                            } catch (Exception ex) {
                                CommonUtils.log(ex);
                                ((OrderCallbackPresenter) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        } else {
                            ((OrderCallbackPresenter) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    }


                    // Authentication failures go to onUnAuthorized rather than onError.
                    @Override
                    public void unauthenticated(Response<?> response) {
                        ((OrderCallbackPresenter) callback).onUnAuthorized();
                    }
                });
    }
}
