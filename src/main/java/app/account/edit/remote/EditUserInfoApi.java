/*
 * Retrofit interface for the profile-edit endpoint: it POSTs an already built request body to the
 * customer path and is answered with the edit response model.
 */
package app.account.edit.remote;

import ir.talneto.gajmarket.account.activities.information.edit.model.EditUserInformationResponseModel;

import okhttp3.RequestBody;

import app.network.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EditUserInfoApi {
    /*===========================================POST===========================================*/
    @POST("api/v3/customer")
    ApiCall<EditUserInformationResponseModel> postEditUserInfo(@Body RequestBody requestModel);
}
