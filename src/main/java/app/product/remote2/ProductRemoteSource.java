/*
 * Implements the product-screen network operations of ProductApi: loading a product, its features,
 * images, sliders, comments, the user profile and a status record, plus adding to cart, the two
 * wish-list calls, a notify-me request, a review post and a cart-count request. Each method
 * follows the same path: check connectivity, build a ProductService from ApiClient with the
 * caller's token, enqueue one call, and turn each ApiCallback hook into a call on the caller's
 * listener. The class holds no fields, so its methods share no state here and need no call order.
 * Error text always comes from the first message in the parsed error body, or else from
 * ExceptionUtil's shared unexpected-error message.
 */
package app.product.remote2;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.data.models.ProductImage;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.product.model.NotifyMe;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.product.model.ProductFeature;
import ir.talneto.gajmarket.product.model.ProductTaghcheInfo;
import ir.talneto.gajmarket.utils.CheckInternetConnection;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.product.remote.ProductApi;
import app.network.ApiCallback;

import app.network.ApiClient;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

/**
 * Retrofit's internal EverythingIsNonNull marks parameters and return values as non-null by
 * default for static analysis; it adds no runtime null checks, so a null token, id or callback is
 * not rejected here.
 */
@EverythingIsNonNull
public class ProductRemoteSource implements ProductApi {
    /**
     * Requests the feature list for one product and passes it to FeaturesCallback. The client is
     * requested with false as its second argument, like the other read-only loads here; the add,
     * post, wish-list and cart-count methods pass true.
     */
    @Override
    public void loadFeatures(String token, String productId, FeaturesCallback callback) {
        // Connectivity is checked before any client is built, so when it reports offline no
        // request is made and only onConnectionError is reported.
        if (CheckInternetConnection.isConnected()) {
            // create is called on every invocation, and enqueue runs the call asynchronously, so
            // the listener is reached later through one of the six hooks below, not before this
            // method returns.
            ApiClient.getClient(token, false)
                    .create(ProductService.class)
                    .getProductAttributes(productId)
                    .enqueue(new ApiCallback<>() {
                        // The client-error hook turns a parsed ClientError into a single message.
                        // A null ClientError, meaning nothing could be parsed, falls straight to
                        // the shared unexpected-error message.
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
                                    // Takes the first message of the first error group. If
                                    // getErrors() is empty, get(0) throws
                                    // IndexOutOfBoundsException and the catch below reports the
                                    // fallback instead; further messages are never shown.
                                    callback.onError(clientError.getErrors().get(0).getErrors().get(0));
                                } catch (Exception e) {
                                    // The try also wraps the listener call, so an exception thrown
                                    // by the listener's own onError is logged here and then
                                    // followed by a second onError carrying the fallback message.
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }

                        // The IOException is not inspected or logged; every transport failure
                        // after the request starts is reported the same way as being offline.
                        @Override
                        public void networkError(IOException e) {
                            callback.onConnectionError();
                        }

                        @Override
                        public void serverError(Response<?> response, ServerError serverError) {
                            // Same shape as the client-error path, but the text is read from
                            // getData().getMessages() instead of a nested error list.
                            if (serverError != null) {
                                try {
                                    // Only the first server message is used: for messages [A, B]
                                    // the listener receives A. A null data object or an empty list
                                    // throws and ends in the catch.
                                    callback.onError(serverError.getData().getMessages().get(0).getMessage());
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }

                        }

                        // The body is forwarded as-is; no null or empty-list check is done here,
                        // so the listener must accept whatever Retrofit parsed.
                        @Override
                        public void success(Response<ArrayList<ProductFeature>> response) {
                            callback.onFeaturesLoaded(response.body());
                        }

                        // Authentication failures are kept separate from onError so the listener
                        // can react to them on their own rather than showing a message.
                        @Override
                        public void unauthenticated(Response<?> response) {
                            callback.onUnAuthorized();
                        }

                        // The string passed in is dropped; the listener always receives the shared
                        // fallback text, never the detail given to this hook.
                        @Override
                        public void unexpectedError(String s) {
                            callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                        }
                    });
        } else {
            // This branch runs synchronously on the caller's thread, unlike every other outcome,
            // which arrives later from the enqueued call.
            callback.onConnectionError();
        }
    }

    /**
     * Posts the product id to the cart endpoint and reports success through VoidCallback. Error,
     * network and authentication outcomes follow the same mapping as loadFeatures.
     */
    @Override
    public void addToCart(String token, String productId, VoidCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(token, true)
                    .create(ProductService.class)
                    .addToCart(productId)
                    .enqueue(new ApiCallback<>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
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
                                    callback.onError(serverError.getData().getMessages().get(0).getMessage());
                                } catch (Exception e) {
                                    CommonUtils.log(e);
                                    callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                                }
                            } else {
                                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                            }
                        }

                        // Any reply routed to this hook counts as success, whatever the JSONObject
                        // holds.
                        @Override
                        public void success(Response<JSONObject> response) {
                            // The JSONObject body is not read.
                            callback.onSuccess();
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Requests the product's images and passes the parsed list to ImagesCallback; the error
     * mapping matches loadFeatures.
     */
    @Override
    public void loadImages(String token, String productId, ImagesCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(token, false)
                    .create(ProductService.class)
                    .getProductImages(productId)
                    .enqueue(new ApiCallback<>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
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
                        public void success(Response<List<ProductImage>> response) {
                            // The list goes to the listener unchanged; an empty list is passed
                            // along as a normal result, not as an error.
                            callback.onImagesLoaded(response.body());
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Takes no product id: it asks ProductService.getProfile for the account behind the token and
     * passes the User to UserCallback.
     */
    @Override
    public void loadUserProfile(String token, UserCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(token, false)
                    .create(ProductService.class)
                    .getProfile()
                    .enqueue(new ApiCallback<>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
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
                        public void success(Response<User> response) {
                            // The User is forwarded without inspection, so a reply routed to
                            // success with no body reaches the listener as whatever body()
                            // returns.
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Requests the slider entries for a product. The type argument is written out here instead of
     * the diamond used elsewhere; both give the same success signature.
     */
    @Override
    public void loadSliders(String token, String productId, SlidersCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(token, false)
                    .create(ProductService.class)
                    .getProductSliders(productId)
                    .enqueue(new ApiCallback<List<ProductSliders.ProductSlider>>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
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
                        public void success(Response<List<ProductSliders.ProductSlider>> response) {
                            // Each element is a ProductSliders.ProductSlider, the nested type, not
                            // the ProductSliders wrapper itself.
                            callback.onSlidersLoaded(response.body());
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Sends a NotifyMe object and reports completion through NotifyCallback's onSubmitNotify.
     * Unlike every other method here, the client is built with an explicit base URL.
     */
    @Override
    public void registerNotifyMe(String token, NotifyMe notifyMe, NotifyCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            // getClientWithBaseUrl takes the same token and flag as getClient plus a fixed base
            // address, so this one request goes to a different host than the default client.
            ApiClient.getClientWithBaseUrl("https://api.shop.example/", token, false)
                    .create(ProductService.class)
                    .postNotifyMe(notifyMe)
                    .enqueue(new ApiCallback<Void>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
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
                        public void success(Response<Void> response) {
                            // The reply has type Void, so there is nothing to forward; reaching
                            // this hook alone signals the request was accepted.
                            callback.onSubmitNotify();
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Calls ProductService.getTaaghcheInfo for the product and passes the resulting
     * ProductTaghcheInfo to PlainCallback.onSuccess; error, network and authentication handling is
     * the shared mapping.
     */
    @Override
    public void checkStatus(String token, String productId, PlainCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(token, false)
                    .create(ProductService.class)
                    .getTaaghcheInfo(productId)
                    .enqueue(new ApiCallback<ProductTaghcheInfo>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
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
                        public void success(Response<ProductTaghcheInfo> response) {
                            // The parsed record is handed over unchanged; any decision about what
                            // it means is left to the listener.
                            callback.onSuccess(response.body());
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Posts the given data string to the review endpoint for the product and reports completion
     * through ActionCallback.onActionDone. Its server-error handling differs from the other
     * methods by scanning every message for an error id before choosing a text.
     */
    @Override
    public void submitForm(String token, String productId, String data, ActionCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            // The data string is passed to postReview untouched; any encoding or validation it
            // needs happens before this call or inside the service.
            ApiClient.getClient(token, true)
                    .create(ProductService.class)
                    .postReview(productId, data)
                    .enqueue(new ApiCallback<JSONObject>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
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
                                    // an error id of 0 means the session is no longer valid
                                    for (ServerError.Message message : serverError.getData().getMessages()) {
                                        // All messages are checked before any text is used: for
                                        // [{id 5, "x"}, {id 0, "y"}] the listener gets
                                        // onUnAuthorized, not onError("x").
                                        if (message.getErrorId() == 0) {
                                            callback.onUnAuthorized();
                                            // Returning here keeps the error text below from also
                                            // being reported once the session case has matched.
                                            return;
                                        }
                                    }
                                    // Reached only when no message has id 0; an empty list skips
                                    // the loop, then get(0) throws and the catch reports the
                                    // fallback.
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
                        public void success(Response<JSONObject> response) {
                            // The JSONObject body is ignored; only the fact that the success hook
                            // fired matters.
                            callback.onActionDone();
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Loads the full Product record for one id and passes it to ProductCallback.onProductLoaded,
     * with the same error mapping as loadFeatures.
     */
    @Override
    public void loadProduct(String token, String productId, ProductCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(token, false)
                    .create(ProductService.class)
                    .getProduct(productId)
                    .enqueue(new ApiCallback<>() {
        @Override
        public void clientError(Response<?> response, ClientError clientError) {
            if (clientError != null) {
                try {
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
        public void success(Response<Product> response) {
            // No check on the Product here; fields the listener reads may be absent if the server
            // omits them.
            callback.onProductLoaded(response.body());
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Calls ProductService.removeFromWishList for the product and maps outcomes onto ItemCallback.
     * Success is reported as onAdded and any server error as onRemoved, so the listener gets an
     * item-state answer from either hook.
     */
    @Override
    public void updateItem(String token, String productId, ItemCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(token, true)
                    .create(ProductService.class)
                    .removeFromWishList(productId)
                    .enqueue(new ApiCallback<Void>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            // Client errors still follow the shared path and end in onError with
                            // the first nested message, unlike the server-error hook below.
                            if (clientError != null) {
                                try {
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

                        // Any server error, including one with no parsed body, is reported as
                        // onRemoved and never as onError.
                        @Override
                        public void serverError(Response<?> response, ServerError serverError) {
                            callback.onRemoved();
                        }

                        @Override
                        public void success(Response<Void> response) {
                            // A successful reply is reported as onAdded. The body is not read.
                            callback.onAdded();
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Calls ProductService.addToWishList for the product and reports a plain onComplete on success
     * through SimpleCallback; nothing from the reply is passed along.
     */
    @Override
    public void getProductState(String token, String productId, SimpleCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(token, true)
                    .create(ProductService.class)
                    .addToWishList(productId)
                    .enqueue(new ApiCallback<Void>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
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
                        public void success(Response<Void> response) {
                            // The Void reply carries no data, so onComplete takes no arguments
                            // here.
                            callback.onComplete();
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Requests the comments of a product and passes the parsed list to CommentsCallback; the
     * anonymous class uses the diamond, which needs Java 9 or later.
     */
    @Override
    public void loadComments(String token, String productId, CommentsCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(token, false)
                    .create(ProductService.class)
                    .getProductComments(productId)
                    .enqueue(new ApiCallback<>() {
                @Override
                public void clientError(Response<?> response, ClientError clientError) {
                    if (clientError != null) {
                        try {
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
                public void success(Response<ArrayList<ProductComment>> response) {
                    // An empty comment list is forwarded like any other result, so showing an
                    // empty state is the listener's job.
                    callback.onCommentsLoaded(response.body());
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
        } else {
            callback.onConnectionError();
        }
    }

    /**
     * Takes no product id: it calls ProductService.getCartCount with the token and passes the
     * resulting Integer to EmptyCallback.onComplete.
     */
    @Override
    public void sendEvent(String token, EmptyCallback callback) {
        if (CheckInternetConnection.isConnected()) {
            ApiClient.getClient(token, true)
                    .create(ProductService.class)
                    .getCartCount()
                    .enqueue(new ApiCallback<Integer>() {
                        @Override
                        public void clientError(Response<?> response, ClientError clientError) {
                            if (clientError != null) {
                                try {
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
                        public void success(Response<Integer> response) {
                            // The Integer is forwarded boxed; if body() is null the value passed
                            // is null, and no default count is substituted here.
                            callback.onComplete(response.body());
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
        } else {
            // As in every method here, being offline is reported at once and the request is never
            // built.
            callback.onConnectionError();
        }
    }
}
