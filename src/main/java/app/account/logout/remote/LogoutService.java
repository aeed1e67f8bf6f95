/*
 * Retrofit interface declaring the logout POST, which sends no body and yields a JSONObject.
 */
package app.account.logout.remote;

import org.json.JSONObject;

import app.network.ApiCall;
import retrofit2.http.POST;

public interface LogoutService {

    @POST("api/v3/account/logout")
    ApiCall<JSONObject> logout();

}
