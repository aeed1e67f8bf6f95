/*
 * Retrofit endpoints for the wish list: fetching the saved products and deleting one by product
 * id.
 */
package app.account.favorites.remote;

import ir.talneto.gajmarket.account.fragments.favorites.model.Favorite;

import java.util.List;

import app.network.ApiCall;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FavoritesApi {


    @GET("api/WishList")
    ApiCall<List<Favorite>> getFavorites();

    /**
     * Retrofit adds productId to this path as a query parameter.
     */
    @POST("api/WishList/Delete/productId?")
    ApiCall<Void> removeFavorite(@Query("productId") String productId);

}
