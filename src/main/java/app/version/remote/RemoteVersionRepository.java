/*
 * Loads version data for a session token. It checks connectivity first and, when offline, calls
 * onConnectionError without sending a request. Otherwise it builds a Retrofit client for the
 * token, creates VersionApi and enqueues getVersion. The anonymous ApiCallback turns each outcome
 * into one VersionCallback method: cookie and body on success, onUnAuthorized, onError with a
 * server-supplied or generic message, or onConnectionError.
 */
package app.version.remote;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.data.models.UserInfoModel;
import ir.talneto.gajmarket.utils.CheckInternetConnection;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;

import app.network.ApiCallback;
import app.version.repository.VersionRepository;
import app.version.repository.VersionRepository.VersionCallback;

import app.network.ApiClient;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

/**
 * Retrofit's EverythingIsNonNull marks the parameters and return values in this class as non-null
 * by default.
 */
@EverythingIsNonNull
public class RemoteVersionRepository implements VersionRepository {

    @Override
    public void loadVersion(String token, VersionCallback callback) {
        // When offline, the request is never built, so no Retrofit callback runs and only
        // onConnectionError reaches the caller.
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getRetrofit(token, true)
                    .create(VersionApi.class)
                    .getVersion()
                    .enqueue(new ApiCallback<UserInfoModel>() {

                        @Override
                        public void success(Response<UserInfoModel> response) {
                            // The cookie is forwarded before the body. The Set-Cookie value can
                            // still be null if other headers exist but that one is absent.
                            if (response.headers().size() > 0)
                                callback.onCookieVerified(response.headers().get("Set-Cookie"));
                            // With a null body the caller gets at most onCookieVerified and no
                            // onResponse.
                            if (response.body() != null)
                                callback.onResponse(response.body());
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            callback.onUnAuthorized();
                        }

                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {

                            if (clientError != null) {
                                try {
                                    // Takes the first message of the first error group. An empty
                                    // list or a null step throws, which the catch turns into the
                                    // generic message after logging.
                                    callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                                } catch (Exception ex) {
                                    CommonUtils.log(ex);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void serverError(Response<?> response, ServerError serverError) {

                            if (serverError != null) {
                                try {
                                    // Uses the first server message. Any missing or empty part
                                    // throws and falls back to the generic message.
                                    callback.onError(serverError.getData().getMessages().get(0).getMessage());
                                } catch (Exception ex) {
                                    CommonUtils.log(ex);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void unexpectedError(String message) {
                            // The given message is ignored; the caller always sees the generic
                            // text.
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void networkError(IOException e) {
                            // An IOException is reported the same way as having no connection.
                            callback.onConnectionError();
                        }
                    });
        } else
            callback.onConnectionError();
    }
}
