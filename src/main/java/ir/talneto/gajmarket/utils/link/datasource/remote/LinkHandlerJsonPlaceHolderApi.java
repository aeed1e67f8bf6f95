/*
 * Declares the Retrofit endpoints under api/v3 for catalog and link data: eight GET calls that
 * return typed models wrapped in ApiCall, and one POST that sends a link string and reads a string
 * reply.
 */
package ir.talneto.gajmarket.utils.link.datasource.remote;

import ir.talneto.gajmarket.home.model.Category;
import ir.talneto.gajmarket.home.model.HomeGajaneh;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.home.model.Shortcut;
import ir.talneto.gajmarket.home.model.Slider;
import ir.talneto.gajmarket.home.model.Widgets;
import ir.talneto.gajmarket.resultList.model.Brand;

import java.util.List;

import app.network.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LinkHandlerJsonPlaceHolderApi {
    @GET("api/v3/catalog/manufacturers")
    ApiCall<List<Manufacture>> getManufacturers();

    @GET("api/v3/catalog/shortcuts")
    ApiCall<List<Shortcut>> getShortcuts();

    @GET("api/v3/catalog/gajaneh")
    ApiCall<HomeGajaneh> getGajaneh();

    @GET("api/v3/catalog/slider")
    ApiCall<Slider> getSlider();

    /**
     * The categoryId argument is put into the {categoryId} path segment, so each category gets its
     * own request URL.
     */
    @GET("api/v3/category/{categoryId}")
    ApiCall<Category> getCategory(@Path("categoryId") String categoryId);

    @GET("api/v3/catalog/productsliders")
    ApiCall<ProductSliders> getProductSliders();

    @GET("api/v3/manufacturer/{manufacturerId}")
    ApiCall<Brand> getManufacturer(@Path("manufacturerId") String manufacturerId);

    @GET("api/v3/catalog/widgets")
    ApiCall<Widgets> getWidgets();

    /**
     * The link travels as the request body, the header marks it as JSON, and the reply is read as
     * a plain String.
     */
    @Headers("Content-Type:application/json")
    @POST("api/v3/catalog/menu")
    ApiCall<String> checkLink(@Body String link);
}
