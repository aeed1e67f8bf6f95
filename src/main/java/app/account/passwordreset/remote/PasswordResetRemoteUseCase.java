/*
 * Sends a password reset request and maps its outcome onto the caller's callback. Each call builds
 * a Retrofit client from the token, creates the API and enqueues the request with an ApiCallback.
 * Each method of that ApiCallback turns one kind of outcome into one callback call. Client and
 * server errors are reduced to their first message, and any failure to extract that message falls
 * back to the generic unexpected-error message.
 */
package app.account.passwordreset.remote;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;

import app.account.passwordreset.PasswordResetUseCase;
import app.network.ApiClient;
import app.forgetpassword.resetpassword.PasswordResetViewCallback;
import app.network.ApiCallback;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class PasswordResetRemoteUseCase implements PasswordResetUseCase {


    @Override
    public void requestReset(String authToken, final ResultCallback callback, String param) {

        Retrofit retrofit = ApiClient.getRetrofit(authToken, true);

        PasswordResetApi passwordResetApi = retrofit.create(PasswordResetApi.class);

        passwordResetApi.resetPassword(param).enqueue(new ApiCallback<Void>() {

            // The callback must also implement PasswordResetViewCallback, or this cast throws a
            // ClassCastException.
            @Override
            public void success(Response<Void> response) {
                // success is only reported to the reset screen's own callback
                ((PasswordResetViewCallback)callback).onPasswordReset();
            }

            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                // Only the first message of the first error group is reported; for example, errors
                // [["invalid code", ...], ...] reports "invalid code". An empty list makes get(0)
                // throw, and that error is caught, logged and replaced by the generic message.
                if (clientError != null) {
                    try {
                        callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                // Uses the same fallback as client errors: only the first entry of data.messages
                // is shown, and missing data or an empty list gives the generic message.
                if (serverError != null) {
                    try {
                        callback.onError(serverError.getData().getMessages().get(0).getMessage());
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void networkError(IOException error) {
                // An I/O failure is reported only as a connection error, and the exception itself
                // is dropped.
                callback.onConnectionError();
            }

            @Override
            public void unexpectedError(String error) {
                // The error text is not passed on; the caller always receives the generic message.
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }
        });
    }


}
