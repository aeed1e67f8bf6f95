/*
 * Retrofit endpoint: GET api/v3/cart/count, resolved against the client's base URL, yielding an
 * Integer count.
 */
package app.cart.count.remote;

import app.network.ApiCall;

import retrofit2.http.GET;

public interface CartCountApi {

    @GET("api/v3/cart/count")
    ApiCall<Integer> getCartCount();

}
