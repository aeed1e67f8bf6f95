/*
 * Implements OrderRepository over OrderApi. Each fetch builds a Retrofit client for the given
 * token, issues the request and handles the ApiCall outcome with an ErrorMapper subclass that adds
 * only the success branch. ErrorMapper maps client and server error bodies to a message, network
 * failures to onConnectionError, 401 to onUnAuthorized and anything else to the generic
 * unexpected-error message. ApiCall delivers on the main thread, so all these callbacks run there.
 */
package app.orders.api.remote;

import ir.talneto.gajmarket.account.fragments.orders.model.Order;
import ir.talneto.gajmarket.account.fragments.orders.model.OrderDetails;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;
import java.util.List;

import app.common.ErrorCallback;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.orders.api.OrderRepository;
import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

/**
 * Loads the orders from the shop API and turns every outcome into exactly one callback.
 */
@EverythingIsNonNull
public class OrderRemoteRepository implements OrderRepository {

    @Override
    public void fetchOrders(String token, OrdersListCallback callback) {
        // A new Retrofit instance and service proxy are made on every call, so each request uses
        // the token passed with it.
        ApiClient.getRetrofit(token, true).create(OrderApi.class).getOrders()
                .enqueue(new ErrorMapper<List<Order>>(callback) {
                    @Override
                    public void success(Response<List<Order>> response) {
                        // response.body() is passed on as is, so a 204 or 205 response reaches
                        // onOrdersLoaded as null.
                        callback.onOrdersLoaded(response.body());
                    }
                });
    }

    @Override
    public void fetchOrderDetails(String orderId, String token, OrderDetailsCallback callback) {
        ApiClient.getRetrofit(token, true).create(OrderApi.class).getOrderDetails(orderId)
                .enqueue(new ErrorMapper<OrderDetails>(callback) {
                    @Override
                    public void success(Response<OrderDetails> response) {
                        callback.onOrderDetailsLoaded(response.body());
                    }
                });
    }

    /**
     * The failure outcomes, shared by both calls: the first message of a client or server error,
     * else the generic one.
     */
    abstract static class ErrorMapper<T> implements ApiCallback<T> {

        /**
         * Held as the ErrorCallback supertype, so the same mapping serves both callback kinds.
         */
        final ErrorCallback errorCallback;

        ErrorMapper(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
        }

        @Override
        public void clientError(Response<?> response, ClientError error) {
            // A null error, an empty list or a null nested list throws inside the try. It is
            // logged, and then the generic message is sent, so one onError call results either
            // way. For example, a ClientError with an empty errors list throws
            // IndexOutOfBoundsException and gives the generic text.
            try {
                errorCallback.onError(error.getErrors().get(0).getErrors().get(0));
            } catch (Exception e) {
                CommonUtils.log(e);
                errorCallback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }
        }

        @Override
        public void serverError(Response<?> response, ServerError error) {
            try {
                // Same rule for server errors: only the first message of data is shown, and any
                // missing link falls back to the generic text.
                errorCallback.onError(error.getData().getMessages().get(0).getMessage());
            } catch (Exception e) {
                CommonUtils.log(e);
                errorCallback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }
        }

        @Override
        public void networkError(IOException e) {
            errorCallback.onConnectionError();
        }

        @Override
        public void unauthenticated(Response<?> response) {
            errorCallback.onUnAuthorized();
        }

        @Override
        public void unexpectedError(String message) {
            // The message built by ResponseCall is dropped, so the user always sees the generic
            // text here.
            errorCallback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
        }
    }
}
