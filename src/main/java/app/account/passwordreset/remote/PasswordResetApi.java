/*
 * Retrofit endpoint that posts the given string as a JSON-typed body to the password reset path
 * and expects no response body.
 */
package app.account.passwordreset.remote;

import app.network.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PasswordResetApi {
    @Headers({"Content-Type:application/json"})
    @POST("api/v3/account/password/reset")
    ApiCall<Void> resetPassword(@Body String param);

}
