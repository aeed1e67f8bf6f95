/*
 * Fetches the profile and registers accounts over the network, turning each request outcome into
 * calls on the caller's callback. Both methods build a Retrofit instance for the token, create
 * ProfileApi and enqueue one request whose anonymous ApiCallback reports the result. Loading tells
 * an unregistered account apart from other server errors. Registration reports raw HTTP status
 * codes and, on success, hands back the Set-Cookie header values.
 */
package app.account.profile.remote;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;

import org.json.JSONObject;

import app.account.profile.contract.ProfileContract;
import app.network.ApiCallback;
import app.network.ApiClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class ProfileRemoteDataSource implements ProfileContract {

    @Override
    public void loadProfile(final String token, final ProfileCallback callback) {
        Retrofit retrofit = ApiClient.getRetrofit(token, false);
        ProfileApi api = retrofit.create(ProfileApi.class);
        api.getProfile().enqueue(new ApiCallback<User>() {
            @Override
            public void clientError(Response<?> response, ClientError e) {
                // The message reported is the first error string of the first error field; a
                // missing or empty list throws and falls back to the logged generic message.
                if (e != null) {
                    try {
                        callback.onError(e.getErrors().get(0).getErrors().get(0));
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void networkError(IOException throwable) {
                callback.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError e) {
                // Any server message with errorId 101 means the account is not registered and
                // takes precedence over the rest: for messages with ids 5 and 101 the caller gets
                // onNotRegistered, not the text of the first message.
                if (e != null) {
                    try {
                        for (ServerError.Message message: e.getData().getMessages()) {
                            if(message.getErrorId() == 101) {
                                callback.onNotRegistered();
                                return;
                            }
                        }
                        // When no message has that id, the first message's text is reported.
                        callback.onError(e.getData().getMessages().get(0).getMessage());
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void success(Response<User> response) {
                callback.onUserLoaded(response.body());
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void unexpectedError(String s) {
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }
        });
    }

    @Override
    public void register(String token, RegisterCallback callback,String json) {
        // Registration builds its Retrofit instance with the second argument true, while loading
        // passes false.
        Retrofit retrofit = ApiClient.getRetrofit(token, true);
        ProfileApi api = retrofit.create(ProfileApi.class);
        api.registerAccount(json).enqueue(new ApiCallback<JSONObject>() {
            @Override
            public void clientError(Response<?> response, ClientError e) {
                // Client errors and server errors both report only the response's HTTP status
                // code; the parsed error body is not used.
                callback.onHttpError(response.code());
            }

            @Override
            public void networkError(IOException throwable) {
                callback.onConnectionError();
            }

            @Override
            public void serverError(Response<?> response, ServerError e) {
                callback.onHttpError(response.code());
            }

            @Override
            public void success(Response<JSONObject> response) {
                // Success ignores the body and passes every Set-Cookie header value as OkHttp
                // returns them; with no such header the list is empty.
                callback.onCookiesReceived(response.headers().values("Set-Cookie"));
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void unexpectedError(String s) {
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }
        });
    }
}
