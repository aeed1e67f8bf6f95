/*
 * Fetches the top menus from the server and turns each Retrofit outcome into one TopMenuCallback
 * call. Connectivity is checked before any request, and the client is built on each call from the
 * operator code. ApiCallback splits the response into success, client error, server error,
 * unauthenticated, network failure or unexpected error. Error bodies yield their first message,
 * and a failure to read that message falls back to the ExceptionUtil constant. onDataNotAvailable
 * is never called here, so a wrapping FallbackCallback never starts its fallback for this source.
 */
package app.categories.topmenu.remote;

import ir.talneto.gajmarket.categories.model.TopMenu;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CheckInternetConnection;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;
import java.util.List;

import app.network.ApiCallback;
import app.categories.topmenu.TopMenuSource;
import app.network.ApiClient;
import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

public class RemoteTopMenuSource implements TopMenuSource {


    @Override
    @EverythingIsNonNull
    public void loadTopMenus(String operatorCodeNewArch, TopMenuCallback callback) {
        // When offline, no request is made and the caller gets onConnectionError, the same as for
        // a failed request.
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(operatorCodeNewArch, false).create(TopMenuApi.class)
                    .fetchTopMenus()
                    .enqueue(new ApiCallback<List<TopMenu>>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
                                    // Takes the first message of the first error group. An empty
                                    // list or a null field throws, and the ExceptionUtil constant
                                    // is sent instead; for example, an errors list [] gives the
                                    // constant.
                                    callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }

                        @Override
                        public void networkError(IOException e) {
                            callback.onConnectionError();
                        }

                        @Override
                        public void serverError(Response<?> response, ServerError serverError) {
                            if (serverError != null) {
                                try {
                                    // The same first-message rule applies to server errors, read
                                    // from data.messages.
                                    callback.onError(serverError.getData().getMessages().get(0).getMessage());
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }

                        @Override
                        public void success(Response<List<TopMenu>> response) {
                            // The body is passed on as received, without any null or empty check.
                            callback.onSuccess(response.body());
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            callback.onUnAuthorized();
                        }

                        @Override
                        public void unexpectedError(String message) {
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    });
        } else {
            callback.onConnectionError();
        }
    }

}
