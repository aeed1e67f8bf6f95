/*
 * Retrofit endpoint declarations for the address lookups. Countries and states take no parameters,
 * while cities are paged by offset and size within one state. Each method returns an ApiCall that
 * the caller enqueues.
 */
package app.address.remote;

import app.network.ApiCall;

import ir.talneto.gajmarket.account.activities.information.edit.model.GetCitiesResponseModel;
import ir.talneto.gajmarket.account.activities.information.edit.model.GetStateResponseModel;
import ir.talneto.gajmarket.addresses.state.model.GetCountryResponseModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressApi {

    @GET("api/v3/address/countries")
    ApiCall<GetCountryResponseModel> getCountries();

    @GET("api/v3/address/states")
    ApiCall<GetStateResponseModel> getStates();

    @GET("api/v3/address/cities")
    ApiCall<GetCitiesResponseModel> getCities(@Query("from") int offset, @Query("size") int size, @Query("stateId") int stateId);

}
