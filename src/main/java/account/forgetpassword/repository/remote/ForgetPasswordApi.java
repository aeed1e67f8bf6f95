/*
 * Retrofit endpoint definitions for login, forgot-password verification and the forgot-password
 * request. Each posts a prebuilt JSON string as the body with a JSON content type header, with
 * paths resolved against the base URL the caller gives ApiClient.
 */
package account.forgetpassword.repository.remote;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.model.ForgetPassword;

import org.json.JSONObject;

import app.network.ApiCall;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ForgetPasswordApi {

    @Headers("Content-Type:application/json")
    @POST("api/v3/account/login")
    ApiCall<JSONObject> login(@Body String json);

    @Headers("Content-Type:application/json")
    @POST("api/v3/account/password/forgot/verification")
    ApiCall<Void> verifyCode(@Body String credentials);

    @Headers("Content-Type:application/json")
    @POST("api/v3/account/password/forgot")
    ApiCall<ForgetPassword> requestRecovery(@Body String credentials);

}
