/*
 * Declares the Retrofit endpoints for catalog data, each returning an ApiCall typed to the parsed
 * reply. HomeRemoteDataSource creates this interface and uses its six parameterless GET methods,
 * while checkLink, getCategory and getManufacturer take input from the caller.
 */
package ir.talneto.gajmarket.home.datasource.remote;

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

public interface HomeJsonPlaceHolderApi {

    @GET("api/v3/catalog/slider")
    ApiCall<Slider> getSlider();

    @GET("api/v3/catalog/shortcuts")
    ApiCall<List<Shortcut>> getShortcuts();

    @GET("api/v3/catalog/widgets")
    ApiCall<Widgets> getWidgets();

    @GET("api/v3/catalog/manufacturers")
    ApiCall<List<Manufacture>> getManufacturers();

    @GET("api/v5/catalog/productsliders")
    ApiCall<ProductSliders> getProductSliders();

    @GET("api/v5/catalog/gajaneh")
    ApiCall<HomeGajaneh> getGajaneh();

    /**
     * The string argument is sent as the request body and the header declares it as JSON; the
     * reply is typed as a plain String.
     */
    @Headers("Content-Type:application/json")
    @POST("api/v3/catalog/menu")
    ApiCall<String> checkLink(@Body String link);

    /**
     * The id replaces the path placeholder, so id "12" requests api/v3/category/12;
     * getManufacturer returns the resultList Brand model, not Manufacture.
     */
    @GET("api/v3/category/{categoryId}")
    ApiCall<Category> getCategory(@Path("categoryId") String id);

    @GET("api/v3/manufacturer/{manufacturerId}")
    ApiCall<Brand> getManufacturer(@Path("manufacturerId") String id);

}
