/*
 * Loads the subcategories of one parent category over the network and reports the outcome through
 * ResultCallback. Without a connection it reports a connection error at once and sends nothing.
 * Otherwise it builds a Retrofit client for baseUrl, calls SubCategoryApi, and maps each
 * ApiCallback outcome onto onComplete, onError, onConnectionError or onUnAuthorized. Error text
 * comes from the first entry the server sent, falling back to ExceptionUtil's generic message.
 */
package app.subcategory.remote;

import ir.talneto.gajmarket.categories.parent.model.SubCategory;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CheckInternetConnection;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;
import java.util.List;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.subcategory.loader.SubCategoryLoader;

import retrofit2.Response;

public class SubCategoryRemoteLoader implements SubCategoryLoader {

    @Override
    public void load(String baseUrl, String parentCategoryId, ResultCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            // A new client and API proxy are built on every load, so baseUrl may differ between
            // calls.
            ApiClient.getRetrofit(baseUrl, false)
                    .create(SubCategoryApi.class)
                    .fetchSubCategories(parentCategoryId)
                    .enqueue(new ApiCallback<List<SubCategory>>() {
                        @Override
                        public void success(Response<List<SubCategory>> response) {
                            // The body is passed on unchecked, so onComplete receives null if the
                            // response carried none.
                            callback.onComplete(response.body());
                        }

                        @Override
                        public void networkError(IOException t) {
                            callback.onConnectionError();
                        }

                        @Override
                        public void serverError(Response<?> response, ServerError serverError) {
                            if (serverError != null) {
                                try {
                                    // Any failure along this chain, such as a missing field or an
                                    // empty message list, lands in the catch below and is reported
                                    // as the generic message.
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
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
                                    // Uses the first message of the first error entry, e.g. errors
                                    // [[a, b], [c]] gives a.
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
                        public void unexpectedError(String message) {
                            // The given message is not passed on; callers see only the generic
                            // text.
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            // Authentication failures get their own callback rather than onError.
                            callback.onUnAuthorized();
                        }
                    });
        } else {
            callback.onConnectionError();
        }
    }
}
