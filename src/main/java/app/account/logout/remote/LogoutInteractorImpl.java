/*
 * Sends the logout request through a Retrofit client built for the given auth id, then maps each
 * outcome of the call onto the callback. Every handler below casts the callback to
 * ProfileCallbackRelay, so the caller must pass one; any other LogoutCallback fails with
 * ClassCastException once a result arrives. On success the relay's presenter view logs out and
 * navigates to main. Server and client errors become the first message found in the error object,
 * or a fixed fallback text. Unauthenticated responses and I/O failures each go to their own
 * callback method.
 */
package app.account.logout.remote;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;

import app.account.logout.LogoutInteractor;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.profile.view.ProfileCallbackRelay;
import app.profile.view.ProfileView;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class LogoutInteractorImpl implements LogoutInteractor {

    @Override
    public void logout(String auth_id, LogoutCallback callback) {
        // Builds a client from the auth id and the flag true, creates the LogoutService proxy and
        // enqueues its POST; results arrive only through the ApiCallback methods below.
        ApiClient.getRetrofit(auth_id, true)
                .create(LogoutService.class)
                .logout()
                .enqueue(new ApiCallback<JSONObject>() {
                    @Override
                    public void success(Response<JSONObject> response) {
                        // Success ignores the response body and reaches the view through the
                        // relay's presenter; when the presenter currently has no view, nothing
                        // happens.
                        ProfileView view = ((ProfileCallbackRelay) callback).presenter.view;
                        if (view != null) {
                            view.logoutAndNavigateToMain();
                        }
                    }


                    @Override
                    public void serverError(Response<?> response, ServerError errorObject) {
                        if (errorObject != null) {
                            String message;
                            try {
                                // Takes the first message of the server error's data. A null link
                                // or an empty list throws here and lands in the catch, which logs
                                // it and reports the fixed fallback text instead.
                                message = errorObject.getData().getMessages().get(0).getMessage();
                                ((ProfileCallbackRelay) callback).onError(message);
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                ((ProfileCallbackRelay) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        } else {
                            ((ProfileCallbackRelay) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    }

                    @Override
                    public void clientError(Response<?> response, ClientError errorObject) {
                        if (errorObject != null) {
                            String message;
                            try {
                                // Client errors are nested twice, so the first string of the first
                                // entry's errors is shown; a missing or empty level at either
                                // depth ends in the same catch fallback.
                                message = errorObject.getErrors().get(0).getErrors().get(0);
                                ((ProfileCallbackRelay) callback).onError(message);
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                ((ProfileCallbackRelay) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        } else {
                            ((ProfileCallbackRelay) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    }

                    // Unauthenticated responses skip the message path and go straight to
                    // onUnAuthorized.
                    @Override
                    public void unauthenticated(Response<?> response) {
                        ((ProfileCallbackRelay) callback).onUnAuthorized();
                    }

                    // The message passed in is not shown; the user always gets the fixed fallback
                    // text.
                    @Override
                    public void unexpectedError(String message) {
                        ((ProfileCallbackRelay) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }

                    // The IOException itself is not passed on; only onConnectionError is
                    // signalled.
                    @Override
                    public void networkError(IOException e) {
                        ((ProfileCallbackRelay) callback).onConnectionError();
                    }
                });
    }
}
