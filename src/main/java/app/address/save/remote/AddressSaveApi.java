/*
 * Retrofit endpoints that POST a JSON string to create an address or to update the one named by
 * the id in the path.
 */
package app.address.save.remote;

import androidx.annotation.NonNull;

import app.network.ApiCall;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AddressSaveApi {
    /**
     * The body is a ready-made string, so the explicit Content-Type header is what marks it as
     * JSON.
     */
    @Headers("Content-Type:application/json")
    @POST("api/v3/address")
    ApiCall<JSONObject> createAddress(@NonNull @Body String data);

    @Headers("Content-Type:application/json")
    @POST("api/v3/address/{address_id}")
    ApiCall<JSONObject> updateAddress(@Path(value = "address_id", encoded = true) String addressId,
                                      @Body String data);
}
