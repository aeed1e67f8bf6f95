/*
 * Declares the Retrofit endpoints for profile, cart, discount, gift card, shipping, payment and
 * order requests. Each returns an ApiCall over the parsed response type. Paths have no leading
 * slash, so Retrofit resolves them against the base URL's path. Most are under api/v3, shipment
 * methods are under api/v4, and cart loading and checkout submission are under api/v5.
 */
package app.basket.cart.remote;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.basket.model.Cart;
import ir.talneto.gajmarket.basket.model.UpdateCartRemoteModel;
import ir.talneto.gajmarket.basket.steps.fragment.basket_address.model.ShippingMethod;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Bank;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PaymentGetDataRequestModel;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PaymentGetDataResponseModel;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PlaceOrderRequestModel;

import java.util.List;

import org.json.JSONObject;

import app.network.ApiCall;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CartApi {

    @GET("api/v3/profile")
    ApiCall<User> getProfile();

    @GET("api/v3/cart/count")
    ApiCall<Integer> getCartCount();

    @POST("api/v3/checkout/placeOrder")
    ApiCall<Order> placeOrder(@Body PlaceOrderRequestModel model);

    @GET("api/v3/checkout/paymentMethods")
    ApiCall<List<Bank>> getPaymentMethods();

    /**
     * Retrofit URL-encodes the code path value by default; removeDiscount posts to the same path
     * without a code.
     */
    @POST("api/v3/cart/discount/{code}")
    ApiCall<Void> applyDiscount(@Path("code") String code);

    @GET("api/v4/checkout/shipmentmethod/{address_id}")
    ApiCall<List<ShippingMethod>> getShippingMethods(@Path("address_id") String addressId);

    /**
     * Posts to cart/delete/{id}, while updateCart posts to cart/{id} with a body; the two differ
     * only by that segment.
     */
    @POST("api/v3/cart/delete/{cartitemId}")
    ApiCall<Void> deleteCartItem(@Path("cartitemId") String id);

    @POST("api/v3/cart/delete/gift/{code}")
    ApiCall<Void> removeGiftCode(@Path("code") String code);

    @POST("api/v3/cart/gift/{code}")
    ApiCall<Void> addGiftCode(@Path("code") String giftCode);

    @GET("api/v3/order/status/{orderId}")
    ApiCall<Order> getOrderStatus(@Path("orderId") String orderId);

    @POST("api/v5/checkout")
    ApiCall<PaymentGetDataResponseModel> submitCheckout(@Body PaymentGetDataRequestModel model);

    @GET("api/v5/cart")
    ApiCall<Cart> getCart();

    /**
     * The response is typed as a raw JSONObject, so the configured converter must be able to
     * produce one.
     */
    @GET("api/v3/checkout/validate")
    ApiCall<JSONObject> validateCheckout();

    @POST("api/v3/cart/discount")
    ApiCall<Void> removeDiscount();

    /**
     * The item id goes in the path, and the configured converter serializes the
     * UpdateCartRemoteModel as the request body.
     */
    @POST("api/v3/cart/{cartitemId}")
    ApiCall<Void> updateCart(@Path("cartitemId") String id, @Body UpdateCartRemoteModel model);
}
