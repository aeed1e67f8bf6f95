/*
 * Declares the version GET endpoint, returning user info wrapped in ApiCall.
 */
package app.version.remote;

import ir.talneto.gajmarket.data.models.UserInfoModel;

import app.network.ApiCall;

import retrofit2.http.GET;

public interface VersionApi {
    @GET("api/v3/mobile/version")
    ApiCall<UserInfoModel> getVersion();
}
