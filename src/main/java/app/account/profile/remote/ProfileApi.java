/*
 * Retrofit interface for the profile endpoints: a GET of the current profile, and a POST that
 * sends the registration JSON as a string with a JSON content type.
 */
package app.account.profile.remote;

import ir.talneto.gajmarket.account.model.User;

import org.json.JSONObject;

import app.network.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ProfileApi {

    String PATH = "api/v3/profile";

    @GET(PATH)
    ApiCall<User> getProfile();

    @Headers("Content-Type:application/json")
    @POST("api/v3/account/register")
    ApiCall<JSONObject> registerAccount(@Body String jsonObject);
}
