/*
 * Retrofit interface for the password-change endpoint: a POST whose body is the request model,
 * answered as an ApiCall typed with ServerError.
 */
package password.remote;

import ir.talneto.gajmarket.account.activities.change_password.model.ChangePasswordRequestModel;
import ir.talneto.gajmarket.data.models.ServerError;

import app.network.ApiCall;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PasswordApi {

	@POST("api/v3/account/password/change")
	ApiCall<ServerError> postChange(@Body ChangePasswordRequestModel model);

}
