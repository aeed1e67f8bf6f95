/*
 * Fetches search responses and manufacturer widgets over the network through ApiClient and
 * WidgetsService, turning each HTTP outcome into a Repository callback. Both methods check
 * connectivity first; when offline they report onConnectionError and send nothing. Otherwise a
 * client is built per call with the cookie, and the request is enqueued. Its ApiCallback maps
 * success to the body, unauthenticated to onUnAuthorized, IO failure to onConnectionError, and
 * server, client or unexpected errors to onError. onError receives either an extracted message or
 * ExceptionUtil's generic one. onDataNotAvailable is never called here.
 */
package app.home.repository.remote;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.home.model.Widgets;
import ir.talneto.gajmarket.resultList.model.SearchResponse;
import ir.talneto.gajmarket.utils.CheckInternetConnection;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;
import java.util.List;

import app.home.repository.Repository;
import app.network.ApiCallback;
import app.network.ApiClient;
import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

/**
 * Concrete implementation of a data source as a remote .
 */
@EverythingIsNonNull
public class RemoteRepository implements Repository {

    @Override
    public void loadAardvark(String cookie, String storing, AardvarkCallback callback) {
        // When this is false, no request is built and onConnectionError is called before
        // loadAardvark returns.
        if (CheckInternetConnection.isConnected()) {
            // SearchResponse requests use their own base URL, not CommonUtils.BASE_URL as widgets do.
            // The cookie is given to the client on every call.
            ApiClient.getClient("https://api.store.example/", cookie, true)
                    .create(WidgetsService.class)
                    .postAardvark(storing)
                    .enqueue(new ApiCallback<SearchResponse>() {

                        @Override
                        public void unexpectedError(String errorMessage) {
                            // The errorMessage argument is not forwarded; the caller gets the
                            // generic ExceptionUtil message.
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void networkError(IOException e) {
                            // An IO failure during the call is reported exactly like being
                            // offline, so the caller cannot tell the two apart.
                            callback.onConnectionError();
                        }

                        @Override
                        public void success(Response<SearchResponse> response) {
                            // The body is handed on as is; through a FallbackRepository it reaches
                            // the presenter unchanged.
                            callback.onAardvarkLoaded(response.body());
                        }

                        @Override
                        public void serverError(Response<?> errorResponse, ServerError serverError) {
                            // Uses the first message of the first data entry. If any step is null
                            // or empty, the exception is caught, logged and replaced by the
                            // generic message. For example, an empty getMessages() list makes
                            // get(0) throw IndexOutOfBoundsException.
                            if (serverError != null)
                                try {
                                    callback.onError(serverError.getData().getMessages().get(0).getMessage());
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            else
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void clientError(Response<?> errorResponse, ClientError clientError) {
                            // For client errors, uses the first string in the first entry's inner
                            // errors list. Given errors [["x", "y"]], the callback receives "x".
                            // An empty outer or inner list throws, is logged, and becomes the
                            // generic message.
                            if (clientError != null)
                                try {
                                    callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            else
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void unauthenticated(Response<?> errorResponse) {
                            // Has its own callback so the presenter can route it to
                            // view.onUnAuthorized rather than onError.
                            callback.onUnAuthorized();
                        }
                    });
        } else {
            callback.onConnectionError();
        }
    }

    @Override
    public void loadWidgets(String cookie, String key, WidgetsCallback callback) {
        // Same flow as loadAardvark, but against CommonUtils.BASE_URL and the getWidgets endpoint,
        // with key as the manufacturerId path segment.
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(CommonUtils.BASE_URL, cookie, true)
                    .create(WidgetsService.class)
                    .getWidgets(key)
                    .enqueue(new ApiCallback<List<Widgets.Widget>>() {

                        @Override
                        public void unexpectedError(String errorMessage) {
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void networkError(IOException e) {
                            callback.onConnectionError();
                        }

                        @Override
                        public void success(Response<List<Widgets.Widget>> response) {
                            // An empty list still counts as loaded and goes here, not to
                            // onDataNotAvailable.
                            callback.onWidgetsLoaded(response.body());
                        }

                        @Override
                        public void serverError(Response<?> errorResponse, ServerError serverError) {
                            // Same extraction and fallback as the server error handling in
                            // loadAardvark.
                            if (serverError != null) {
                                try {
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
                        public void clientError(Response<?> errorResponse, ClientError clientError) {
                            if (clientError != null)
                                try {
                                    callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            else
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void unauthenticated(Response<?> errorResponse) {
                            callback.onUnAuthorized();
                        }
                    });
        } else {
            callback.onConnectionError();
        }
    }
}
