/*
 * Fetches each piece of home catalog data over the network and turns the outcome into the matching
 * HomeDataSource callback. Every method follows one pattern: if offline, report onConnectionError
 * without sending anything; otherwise build a Retrofit client through ApiClient with the caller's
 * token, create HomeJsonPlaceHolderApi, call one parameterless endpoint and enqueue an
 * ApiCallback. That callback passes a successful body to the type-specific loaded method, maps
 * network failures to onConnectionError and unauthenticated replies to onUnAuthorized, and reduces
 * client, server and unexpected errors to a single onError string. The class holds no fields, so
 * each call builds its own client.
 */
package ir.talneto.gajmarket.home.datasource.remote;

import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.home.datasource.HomeDataSource;
import ir.talneto.gajmarket.home.model.HomeGajaneh;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.home.model.Shortcut;
import ir.talneto.gajmarket.home.model.Slider;
import ir.talneto.gajmarket.home.model.Widgets;
import ir.talneto.gajmarket.utils.CheckInternetConnection;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;
import java.util.List;

import app.network.ApiClient;

import app.network.ApiCallback;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

/**
 * Retrofit's EverythingIsNonNull marks parameters and return values in this class as non-null by
 * default for static analysis; it adds no runtime checks.
 */
@EverythingIsNonNull
public class HomeRemoteDataSource implements HomeDataSource {

    /**
     * When offline this answers before returning; otherwise the answer comes later from whichever
     * ApiCallback method the enqueued call invokes.
     */
    @Override
    public void getSlider(String token, GetSliderCallback callback) {
        // Connectivity is checked first so that no client is built and no request is queued
        // without a network; the else at the end of the method reports onConnectionError
        // immediately.
        if (CheckInternetConnection.isConnected()) {
            // A new Retrofit instance is requested for every call, built from the caller's token;
            // the second argument is false in every method of this class.
            ApiClient.getRetrofit(token, false)
                    .create(HomeJsonPlaceHolderApi.class)
                    .getSlider()
                    .enqueue(new ApiCallback<Slider>() {
                        @Override
                        public void success(Response<Slider> response) {
                            // The parsed body is handed over as is, with no inspection here.
                            callback.onSliderLoaded(response.body());
                        }

                        @Override
                        public void unexpectedError(String message) {
                            // The message supplied to unexpectedError is dropped; the callback
                            // only ever sees the shared unexpected-error text.
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void networkError(IOException e) {
                            // An IOException during the call is reported through the same
                            // onConnectionError as the offline branch, so the callback cannot tell
                            // the two cases apart.
                            callback.onConnectionError();
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            // The response is not inspected; every unauthenticated reply becomes
                            // onUnAuthorized with no arguments.
                            callback.onUnAuthorized();
                        }

                        @Override
                        public void clientError(Response<?> response, ClientError error) {
                            // Only the first string of the first error entry is reported: for
                            // errors [{errors: ["x", "y"]}] the callback receives "x" and "y" is
                            // dropped.
                            if (error != null) {
                                try {
                                    callback.onError(error.getErrors().get(0).getErrors().get(0));
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                // A null ClientError also falls back to the generic message, so
                                // onError always receives some text.
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }

                        @Override
                        public void serverError(Response<?> response, ServerError error) {
                            // Only the first entry of the server's message list is reported; for
                            // messages [a, b] the callback receives a's message.
                            if (error != null) {
                                try {
                                    callback.onError(error.getData().getMessages().get(0).getMessage());
                                } catch (Exception e) {
                                    // A missing data object or an empty message list ends up here,
                                    // is logged, and is replaced by the generic message.
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }
                    });
        } else callback.onConnectionError();
    }

    /**
     * Same flow as getSlider against the shortcuts endpoint; success delivers a List of Shortcut
     * rather than a single object.
     */
    @Override
    public void getShortcuts(String token, GetShortcutsCallback callback) {
        // Offline callers get onConnectionError right away and no request is made.
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getRetrofit(token, false)
                    .create(HomeJsonPlaceHolderApi.class)
                    .getShortcuts()
                    .enqueue(new ApiCallback<List<Shortcut>>() {
                        @Override
                        public void success(Response<List<Shortcut>> response) {
                            // The list is passed on unfiltered; its order and size are whatever
                            // the server returned.
                            callback.onShortcutsLoaded(response.body());
                        }

                        @Override
                        public void unexpectedError(String message) {
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void networkError(IOException e) {
                            // Network failures and the offline branch share onConnectionError.
                            callback.onConnectionError();
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            callback.onUnAuthorized();
                        }

                        @Override
                        public void clientError(Response<?> response, ClientError error) {
                            if (error != null) {
                                try {
                                    // First string of the first error entry; an empty outer or
                                    // inner list throws and is caught below.
                                    callback.onError(error.getErrors().get(0).getErrors().get(0));
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }

                        @Override
                        public void serverError(Response<?> response, ServerError error) {
                            if (error != null) {
                                try {
                                    // First server message only; further messages are ignored.
                                    callback.onError(error.getData().getMessages().get(0).getMessage());
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }
                    });
        } else callback.onConnectionError();
    }

    /**
     * Same flow as getSlider against the widgets endpoint, delivering one Widgets object to
     * onWidgetsLoaded.
     */
    @Override
    public void getWidgets(String token, GetWidgetsCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            // The client is rebuilt with the token on every call, so a changed token takes effect
            // on the next request.
            ApiClient.getRetrofit(token, false)
                    .create(HomeJsonPlaceHolderApi.class)
                    .getWidgets()
                    .enqueue(new ApiCallback<Widgets>() {
                        @Override
                        public void success(Response<Widgets> response) {
                            // Success passes the parsed Widgets body directly to the callback.
                            callback.onWidgetsLoaded(response.body());
                        }

                        @Override
                        public void unexpectedError(String message) {
                            // Unexpected failures lose their detail and report the shared generic
                            // message.
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void networkError(IOException e) {
                            callback.onConnectionError();
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            callback.onUnAuthorized();
                        }

                        @Override
                        public void clientError(Response<?> response, ClientError error) {
                            if (error != null) {
                                try {
                                    // For errors [{errors: ["bad id"]}] this reports "bad id"; any
                                    // break in the chain goes to the catch.
                                    callback.onError(error.getErrors().get(0).getErrors().get(0));
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }

                        @Override
                        public void serverError(Response<?> response, ServerError error) {
                            if (error != null) {
                                try {
                                    // A ServerError whose data has no messages throws here and
                                    // ends in the generic message after logging.
                                    callback.onError(error.getData().getMessages().get(0).getMessage());
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                // A null ServerError skips parsing and sends the generic message
                                // straight away.
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }
                    });
        } else callback.onConnectionError();
    }

    /**
     * The interface method is getManufacturers while this method and its callback use the
     * Manufactures spelling; the flow matches getSlider.
     */
    @Override
    public void getManufactures(String token, GetManufacturesCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            // As elsewhere, the token only shapes the client built here; it is not passed to the
            // endpoint method.
            ApiClient.getRetrofit(token, false)
                    .create(HomeJsonPlaceHolderApi.class)
                    .getManufacturers()
                    .enqueue(new ApiCallback<List<Manufacture>>() {
                        @Override
                        public void success(Response<List<Manufacture>> response) {
                            // Success delivers a List of Manufacture to onManufacturesLoaded.
                            callback.onManufacturesLoaded(response.body());
                        }

                        @Override
                        public void unexpectedError(String message) {
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void networkError(IOException e) {
                            callback.onConnectionError();
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            // Any unauthenticated reply maps to onUnAuthorized without reading the
                            // response.
                            callback.onUnAuthorized();
                        }

                        @Override
                        public void clientError(Response<?> response, ClientError error) {
                            if (error != null) {
                                try {
                                    // Reports the first string of the first error entry, or falls
                                    // to the catch if either list is empty.
                                    callback.onError(error.getErrors().get(0).getErrors().get(0));
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }

                        @Override
                        public void serverError(Response<?> response, ServerError error) {
                            if (error != null) {
                                try {
                                    // Takes the first server message; the rest are ignored.
                                    callback.onError(error.getData().getMessages().get(0).getMessage());
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }
                    });
        } else callback.onConnectionError();
    }

    /**
     * Same flow as getSlider against the v5 product sliders endpoint, delivering one
     * ProductSliders object.
     */
    @Override
    public void getProductSliders(String token, GetProductSlidersCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            // Each call builds its own client, so two concurrent loads do not share a Retrofit
            // instance.
            ApiClient.getRetrofit(token, false)
                    .create(HomeJsonPlaceHolderApi.class)
                    .getProductSliders()
                    .enqueue(new ApiCallback<ProductSliders>() {
                        @Override
                        public void success(Response<ProductSliders> response) {
                            // The parsed ProductSliders body goes straight to
                            // onProductSlidersLoaded.
                            callback.onProductSlidersLoaded(response.body());
                        }

                        @Override
                        public void unexpectedError(String message) {
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void networkError(IOException e) {
                            // Connection failures during the call share onConnectionError with the
                            // offline branch.
                            callback.onConnectionError();
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            callback.onUnAuthorized();
                        }

                        @Override
                        public void clientError(Response<?> response, ClientError error) {
                            if (error != null) {
                                try {
                                    // First error string only; an empty list or null link is
                                    // caught, logged and replaced by the generic message.
                                    callback.onError(error.getErrors().get(0).getErrors().get(0));
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }

                        @Override
                        public void serverError(Response<?> response, ServerError error) {
                            if (error != null) {
                                try {
                                    // Only the first server message is forwarded to onError.
                                    callback.onError(error.getData().getMessages().get(0).getMessage());
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }
                    });
        } else callback.onConnectionError();
    }

    /**
     * Same flow as getSlider against the v5 gajaneh endpoint, delivering one HomeGajaneh object to
     * onGajanehLoaded.
     */
    @Override
    public void getGajaneh(String token, GetGajanehCallback callback) {
        // Without a network the method reports onConnectionError and returns without building a
        // client.
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getRetrofit(token, false)
                    .create(HomeJsonPlaceHolderApi.class)
                    .getGajaneh()
                    .enqueue(new ApiCallback<HomeGajaneh>() {
                        @Override
                        public void success(Response<HomeGajaneh> response) {
                            // The parsed HomeGajaneh body is handed to the callback without
                            // checks.
                            callback.onGajanehLoaded(response.body());
                        }

                        @Override
                        public void unexpectedError(String message) {
                            // The detail message is discarded in favour of the shared generic
                            // text.
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }

                        @Override
                        public void networkError(IOException e) {
                            callback.onConnectionError();
                        }

                        @Override
                        public void unauthenticated(Response<?> response) {
                            callback.onUnAuthorized();
                        }

                        @Override
                        public void clientError(Response<?> response, ClientError error) {
                            if (error != null) {
                                try {
                                    // Reports the first string of the first error entry; an empty
                                    // list or null link goes to the catch.
                                    callback.onError(error.getErrors().get(0).getErrors().get(0));
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }

                        @Override
                        public void serverError(Response<?> response, ServerError error) {
                            if (error != null) {
                                try {
                                    // First server message only; a missing data object or empty
                                    // list ends in the generic message after logging.
                                    callback.onError(error.getData().getMessages().get(0).getMessage());
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                // A null ServerError sends the generic message without attempting
                                // to parse.
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }
                    });
        } else callback.onConnectionError();
    }

}
