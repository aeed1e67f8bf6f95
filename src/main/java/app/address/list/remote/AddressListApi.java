/*
 * Retrofit endpoints for listing addresses and deleting one by id; both return the project's
 * ApiCall wrapper rather than a plain Retrofit Call.
 */
package app.address.list.remote;

import ir.talneto.gajmarket.addresses.model.Addresses;

import app.network.ApiCall;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AddressListApi {

    @GET("api/v3/address")
    ApiCall<Addresses> fetchAddresses();

    /**
     * encoded = true puts the id into the path as given, without percent-encoding it.
     */
    @POST("api/v3/address/delete/{address_id}")
    ApiCall<JSONObject> deleteAddress(@Path(value = "address_id", encoded = true) String addressId);
}
