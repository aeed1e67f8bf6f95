/*
 * Network data source that posts a password change using a client built for the given cookie. It
 * turns each ApiCallback outcome into the matching PasswordCallback method. Client errors are
 * reduced to a single message, network failures become a connection error, and authentication
 * failures become onUnAuthorized. Success and server errors pass no payload on.
 */
package password.remote;

import ir.talneto.gajmarket.account.activities.change_password.model.ChangePasswordRequestModel;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;

import password.service.PasswordDataSource;
import app.network.ApiCall;
import app.network.ApiCallback;

import app.network.ApiClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class PasswordApiDataSource implements PasswordDataSource {

	@Override
	public void submit(String cookie, ChangePasswordRequestModel model, final PasswordCallback callback) {

		Retrofit retrofit = ApiClient.create(cookie, false);

		ApiCall<ServerError> call = retrofit.create(PasswordApi.class).postChange(model);

		// enqueue runs the request asynchronously, so submit returns before any callback fires.
		call.enqueue(new ApiCallback<ServerError>() {
			@Override
			public void clientError(Response<?> response, ClientError error) {
				if (error != null) {
					try {
						// Only the first message of the first error entry is passed on; for
						// example, entries [["too short","other"]] yield "too short". An empty
						// list throws here, and the catch then falls back to the generic message.
						callback.onError(error.getErrors().get(0).getErrors().get(0));
					} catch (Exception e) {
						CommonUtils.log(e);
						callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
					}
				} else
					callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
			}

			@Override
			public void networkError(IOException exception) {
				callback.onConnectionError();
			}

			@Override
			public void serverError(Response<?> response, ServerError error) {
				callback.onServerError();
			}

			@Override
			public void success(Response<ServerError> response) {
				callback.onSuccess();
			}

			@Override
			public void unauthenticated(Response<?> response) {
				callback.onUnAuthorized();
			}

			@Override
			public void unexpectedError(String error) {
				callback.onError(error);
			}
		});


	}
}
