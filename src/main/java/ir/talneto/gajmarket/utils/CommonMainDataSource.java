/*
 * Runs three asynchronous lookups: checking a link, fetching a category by id, and fetching a
 * manufacturer by id. Each one builds a Retrofit service for the given base URL through ApiClient,
 * enqueues a single call and returns before any result arrives. Every outcome that ApiCallback
 * reports is turned into exactly one method call on a LinkHandlerDataSource callback. Nothing is
 * shared between calls, since each request creates its own service instance. Error text comes from
 * the first entry of the parsed error body; when that entry can't be read, the shared
 * unexpected-exception message from ExceptionUtil is used instead.
 */
package ir.talneto.gajmarket.utils;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.home.datasource.remote.HomeJsonPlaceHolderApi;
import ir.talneto.gajmarket.home.model.Category;
import ir.talneto.gajmarket.resultList.model.Brand;
import ir.talneto.gajmarket.utils.link.datasource.LinkHandlerDataSource;

import java.io.IOException;

import app.network.ApiClient;

import app.network.ApiCallback;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class CommonMainDataSource {

    /**
     * Passes the raw string body of a successful check to onLinkLoad. Unlike the two id lookups
     * below, a client error here calls onDataNotAvailable and does not try to extract a message.
     */
    public static void checkLink(String baseUrl, final String link, final LinkHandlerDataSource.CheckLinkCallBack callBack) {
        ApiClient.getRetrofit(baseUrl, true).create(HomeJsonPlaceHolderApi.class)
                .checkLink(link)
                .enqueue(new ApiCallback<String>() {
                    @Override
                    public void success(Response<String> response) {
                        callBack.onLinkLoad(response.body());
                    }


                    @Override
                    public void unauthenticated(Response<?> response) {
                        callBack.onUnAuthorized();
                    }

                    @Override
                    public void clientError(Response<?> response, ClientError error) {
                        callBack.onDataNotAvailable();
                    }

                    @Override
                    public void serverError(Response<?> response, ServerError error) {
                        // Reads the first message from the server error data. If the messages list
                        // is empty, get(0) throws IndexOutOfBoundsException. That exception, or
                        // any other failure while reading the nested structure, is logged and
                        // replaced by the generic message, so the caller still gets exactly one
                        // onError.
                        if (error != null)
                            try {
                                callBack.onError(error.getData().getMessages().get(0).getMessage());
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        else
                            callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);

                    }

                    @Override
                    public void networkError(IOException e) {
                        // An IOException, such as a failed connection or a socket timeout, goes to
                        // onConnectionError rather than onError, which keeps transport failures
                        // apart from failures the server reports.
                        callBack.onConnectionError();
                    }

                    @Override
                    public void unexpectedError(String message) {
                        // The message from ApiCallback is dropped; the caller only ever sees the
                        // generic constant for this case.
                        callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                });
    }


    /**
     * Follows the same flow as checkLink, but a success hands the parsed Category body to
     * onTitleCategoryLoaded, and a client error yields a message taken from the error body.
     */
    public static void getCategory(String baseUrl, final String id, final LinkHandlerDataSource.GetTitleCategoryCallback callBack) {
        ApiClient.getRetrofit(baseUrl, true).create(HomeJsonPlaceHolderApi.class)
                .getCategory(id)
                .enqueue(new ApiCallback<Category>() {
                    @Override
                    public void success(Response<Category> response) {
                        callBack.onTitleCategoryLoaded(response.body());
                    }


                    @Override
                    public void unauthenticated(Response<?> response) {
                        callBack.onUnAuthorized();
                    }

                    @Override
                    public void clientError(Response<?> response, ClientError error) {
                        // ClientError holds nested lists, and only the first string of the first
                        // entry is reported. For example, errors [["name required", "too short"]]
                        // produce onError("name required"). An empty list at either level falls
                        // into the catch and produces the generic message.
                        if (error != null)
                            try {
                                callBack.onError(error.getErrors().get(0).getErrors().get(0));
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        else
                            callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }

                    @Override
                    public void serverError(Response<?> response, ServerError error) {
                        if (error != null)
                            try {
                                callBack.onError(error.getData().getMessages().get(0).getMessage());
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        else
                            callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);

                    }

                    @Override
                    public void networkError(IOException e) {
                        callBack.onConnectionError();
                    }

                    @Override
                    public void unexpectedError(String message) {
                        callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                });
    }


    /**
     * Mirrors getCategory step for step, parsing the body as a Brand and delivering it to
     * onManufacturerLoaded, so any change to the error handling should be applied to both.
     */
    public static void getManufacturer(String baseUrl, final String id, final LinkHandlerDataSource.GetManufacturerCallback callBack) {
        ApiClient.getRetrofit(baseUrl, true).create(HomeJsonPlaceHolderApi.class)
                .getManufacturer(id)
                .enqueue(new ApiCallback<Brand>() {
                    @Override
                    public void success(Response<Brand> response) {
                        callBack.onManufacturerLoaded(response.body());
                    }


                    @Override
                    public void unauthenticated(Response<?> response) {
                        callBack.onUnAuthorized();
                    }

                    @Override
                    public void clientError(Response<?> response, ClientError error) {
                        if (error != null)
                            try {
                                // Uses the same nested first-of-first extraction as getCategory,
                                // with the generic message as the fallback when either list is
                                // empty or missing.
                                callBack.onError(error.getErrors().get(0).getErrors().get(0));
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        else
                            callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }

                    @Override
                    public void serverError(Response<?> response, ServerError error) {
                        if (error != null)
                            try {
                                // Extracts the server-error text the same way as the other two
                                // lookups do.
                                callBack.onError(error.getData().getMessages().get(0).getMessage());
                            } catch (Exception e) {
                                CommonUtils.log(e);
                                callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        else
                            callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);

                    }

                    @Override
                    public void networkError(IOException e) {
                        callBack.onConnectionError();
                    }

                    @Override
                    public void unexpectedError(String message) {
                        callBack.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                });
    }


}
