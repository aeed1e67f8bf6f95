/*
 * Retrofit service for the orders endpoints. Each method returns an ApiCall, so
 * ResponseCallAdapterFactory classifies the response.
 */
package app.orders.api.remote;

import ir.talneto.gajmarket.account.fragments.orders.model.Order;
import ir.talneto.gajmarket.account.fragments.orders.model.OrderDetails;

import java.util.List;

import app.network.ApiCall;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The orders endpoints, named like the order-status call of the payment result.
 */
public interface OrderApi {

    @GET("api/v3/order")
    ApiCall<List<Order>> getOrders();

    /**
     * orderId goes into the path with Retrofit's default percent-encoding.
     */
    @GET("api/v3/order/{id}")
    ApiCall<OrderDetails> getOrderDetails(@Path("id") String orderId);
}
