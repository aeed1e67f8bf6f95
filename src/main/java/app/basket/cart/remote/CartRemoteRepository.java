/*
 * Sends the basket's checkout check, gift-code, discount, profile, cart and cart-item requests to
 * the remote API, and turns each asynchronous outcome into calls on a view callback. Every method
 * follows the same path: it builds a CartApi service from ApiClient with the caller's cookies,
 * enqueues one request, and passes an anonymous ApiCallback whose six overrides cover success,
 * client error, server error, unexpected error, network error and unauthenticated. Error text
 * comes from the first entry of a ClientError or ServerError body, and any exception while reading
 * it is logged and replaced by ExceptionUtil's generic unexpected-exception message. The class
 * holds no fields, so calls share no state and need no order. Three methods cast their callback to
 * a BasketPresenter holder type, so their callers must pass that concrete type.
 */
package app.basket.cart.remote;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.basket.model.Cart;
import ir.talneto.gajmarket.basket.model.UpdateCartRemoteModel;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ExceptionUtil;

import java.io.IOException;

import app.shop.core.basket.BasketPresenter.CartUpdateViewHolder;
import app.shop.core.basket.BasketPresenter.ItemDeleteViewHolder;
import app.shop.core.basket.BasketPresenter.UserViewHolder;
import app.basket.cart.CartContract;
import app.network.ApiCallback;

import app.network.ApiClient;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

/**
 * Retrofit's annotation marks parameters and return values in this class as non-null by default
 * for nullness tooling; the explicit null checks on clientError and serverError below still test
 * the error bodies when the code runs.
 */
@EverythingIsNonNull
public class CartRemoteRepository implements CartContract {

    /**
     * validateCheckout takes no arguments, so the cookies passed to ApiClient are the only input
     * the caller supplies to this check.
     */
    @Override
    public void loadAddressStep(String cookies, final AddressStepView callback) {
        // The client and service are built on each call with the given cookies.
        CartApi api =
                ApiClient.getClient(cookies, false)
                        .create(CartApi.class);
        // enqueue runs the call asynchronously, so this method returns at once and the view hears
        // the outcome later through the overrides below.
        api.validateCheckout().enqueue(new ApiCallback<JSONObject>() {
            // The response body is not read; reaching success is reported to the view only as
            // showProgress.
            @Override
            public void success(Response<JSONObject> response) {
                callback.showProgress();
            }

            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                // The ClientError body is ignored here: the view gets the generic text through
                // onError, while server errors below go through showError instead.
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }

            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                // A null serverError skips all parsing and goes straight to the generic message in
                // the else branch.
                if (serverError != null) {
                    // Any exception from reading the body, such as getData returning null or an
                    // empty message list making get(0) throw, is caught below, logged and replaced
                    // by the generic message.
                    try {
                        // server error id 101 is handled separately
                        for (ServerError.Message message : serverError.getData().getMessages()) {
                            // Error id 101 anywhere in the list wins over the first message: for
                            // messages [id 5 "A", id 101 "B"] the loop reaches the second entry,
                            // calls hideProgress and returns, so "A" is never shown.
                            if (message.getErrorId() == 101) {
                                callback.hideProgress();
                                return;
                            }
                        }

                        // Reached only when no message has id 101, and shows the first message's
                        // text; with an empty list the loop runs zero times and get(0) throws into
                        // the catch.
                        callback.showError(serverError.getData().getMessages().get(0).getMessage());
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        callback.showError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.showError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unexpectedError(String errorMessage) {
                // The errorMessage argument is dropped; the view receives the generic text
                // whatever the argument held.
                callback.onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }

            @Override
            public void networkError(IOException e) {
                // The IOException itself is not passed on; the view only learns that a network
                // error occurred.
                callback.onConnectionError();
            }

            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Client errors show the first nested error string, while server errors skip the body entirely
     * and only trigger showLoading.
     */
    @Override
    public void removeGiftCard(String cookies, String giftCode, final CartItemsView callback) {
        CartApi api =
                ApiClient.getClient(cookies, false)
                        .create(CartApi.class);
        api.removeGiftCode(giftCode).enqueue(new ApiCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                // The same giftCode string sent with the request is handed back on success.
                callback.showMessage(giftCode);
            }

            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                if (clientError != null) {
                    try {
                        // Takes the first string of the first error entry: for errors [["bad
                        // code", "expired"], ["other"]] the view gets "bad code". An empty outer
                        // or inner list makes get(0) throw, which the catch turns into the generic
                        // message.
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
            public void serverError(Response<?> response, ServerError serverError) {
                // Whatever the server put in its error body, the view only receives showLoading
                // here.
                callback.showLoading();
            }

            @Override
            public void unexpectedError(String errorMessage) {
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
        });
    }

    /**
     * Sends giftCode to addGiftCode; the client, server, unexpected, network and unauthenticated
     * branches match removeGiftCard branch for branch.
     */
    @Override
    public void applyGiftCard(String cookies, String giftCode, final CartItemsView callback) {
        CartApi api =
                ApiClient.getClient(cookies, false)
                        .create(CartApi.class);
        api.addGiftCode(giftCode).enqueue(new ApiCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                // Success here calls onRetry, whereas removeGiftCard calls showMessage.
                callback.onRetry();
            }

            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                if (clientError != null) {
                    try {
                        // Same first-of-first extraction as in removeGiftCard, with the same
                        // logged fallback when either list is empty or missing.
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
            public void serverError(Response<?> response, ServerError serverError) {
                // The server error body is not read here, the same as in removeGiftCard.
                callback.showLoading();
            }

            @Override
            public void unexpectedError(String errorMessage) {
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
        });
    }


    /**
     * Unlike applyDiscountCode the request carries no code; error text from both client and server
     * bodies reaches the view through onDiscountError.
     */
    @Override
    public void removeDiscount(String cookies, final DiscountCallback callback) {
        CartApi api =
                ApiClient.getClient(cookies, false)
                        .create(CartApi.class);
        // A successful response carries no data and only signals onDiscountRemoved.
        api.removeDiscount().enqueue(new ApiCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                callback.onDiscountRemoved();
            }

            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                if (clientError != null) {
                    try {
                        // First string of the first client error entry: for errors [["invalid"]]
                        // the view gets onDiscountError("invalid").
                        callback.onDiscountError(clientError.getErrors().get(0).getErrors().get(0));
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        callback.onDiscountError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onDiscountError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                if (serverError != null) {
                    try {
                        // Server errors here show the first message directly, with no search for
                        // error id 101 as loadAddressStep and loadProfile do.
                        callback.onDiscountError(serverError.getData().getMessages().get(0).getMessage());
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        callback.onDiscountError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onDiscountError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unexpectedError(String errorMessage) {
                // Unexpected errors go to onError, not onDiscountError, unlike the client and
                // server error paths.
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
        });
    }

    /**
     * Every outcome is delivered through UserViewHolder, so the callback must be that type; any
     * other OrderCallback makes each cast below throw ClassCastException inside the response
     * handler rather than at this call.
     */
    @Override
    public void loadProfile(String cookies, final OrderCallback callback) {
        CartApi api =
                ApiClient.getClient(cookies, false)
                        .create(CartApi.class);
        api.getProfile().enqueue(new ApiCallback<User>() {
            // response.body() is handed to onDataLoaded without a null check.
            @Override
            public void success(Response<User> response) {
                ((UserViewHolder) callback).onDataLoaded(response.body());
            }

            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                if (clientError != null) {
                    // Same first-of-first client error extraction as the other methods, routed to
                    // the holder's onError.
                    try {
                        ((UserViewHolder) callback).onError(clientError.getErrors().get(0).getErrors().get(0));
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        ((UserViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    ((UserViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                if (serverError != null) {
                    try {
                        // server error id 101 is handled separately
                        for (ServerError.Message message : serverError.getData().getMessages()) {
                            // Unlike loadAddressStep, an id 101 message calls the holder's own
                            // onErrorCode101 instead of hiding progress, and the return skips
                            // showing the first message.
                            if (message.getErrorId() == 101) {
                                ((UserViewHolder) callback).onErrorCode101();
                                return;
                            }
                        }

                        ((UserViewHolder) callback).onError(serverError.getData().getMessages().get(0).getMessage());
                    } catch (Exception ex) {
                        // Reached when getData is null or the message list is empty; the failure
                        // is logged and the holder gets the generic text.
                        CommonUtils.log(ex);
                        ((UserViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    ((UserViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            // As elsewhere, the errorMessage argument is dropped in favour of the generic message.
            @Override
            public void unexpectedError(String errorMessage) {
                ((UserViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }

            @Override
            public void networkError(IOException e) {
                ((UserViewHolder) callback).onConnectionError();
            }

            @Override
            public void unauthenticated(Response<?> response) {
                ((UserViewHolder) callback).onUnAuthorized();
            }
        });
    }

    /**
     * Success hands the parsed Cart body straight to onCartLoaded with no null check or
     * transformation.
     */
    @Override
    public void loadCart(String cookies, final CartDataCallback callback) {
        CartApi api =
                ApiClient.getClient(cookies, false)
                        .create(CartApi.class);
        api.getCart().enqueue(new ApiCallback<Cart>() {

            @Override
            public void success(Response<Cart> response) {
                callback.onCartLoaded(response.body());
            }

            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                if (clientError != null) {
                    try {
                        // For errors [["cart locked"]] the view gets onError("cart locked"); empty
                        // lists fall back to the generic text.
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
            public void serverError(Response<?> response, ServerError serverError) {
                // Any server error, regardless of its body or a null serverError, is reported as
                // onDataNotAvailable rather than as an error message.
                callback.onDataNotAvailable();
            }

            @Override
            public void unexpectedError(String errorMessage) {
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
        });
    }

    /**
     * The callback parameter is declared as UpdateCartCallback, but every branch casts it to
     * CartUpdateViewHolder, so passing another implementation throws ClassCastException when the
     * response is handled.
     */
    @Override
    public void updateCartItem(String cookies, String itemId, UpdateCartRemoteModel args, final UpdateCartCallback callback) {
        CartApi api =
                ApiClient.getClient(cookies, false)
                        .create(CartApi.class);
        // itemId selects the cart line and args carries the new values; both go to updateCart
        // unchanged.
        api.updateCart(itemId, args).enqueue(new ApiCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                ((CartUpdateViewHolder) callback).onSuccess();
            }

            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                if (clientError != null) {
                    try {
                        ((CartUpdateViewHolder) callback).onError(clientError.getErrors().get(0).getErrors().get(0));
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        ((CartUpdateViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    ((CartUpdateViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            // Server errors are reported as onErrorChangingQuantity without reading the body, so
            // the server's message text never reaches the view.
            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                ((CartUpdateViewHolder) callback).onErrorChangingQuantity();
            }

            @Override
            public void unexpectedError(String errorMessage) {
                ((CartUpdateViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }

            @Override
            public void networkError(IOException e) {
                ((CartUpdateViewHolder) callback).onConnectionError();
            }

            @Override
            public void unauthenticated(Response<?> response) {
                ((CartUpdateViewHolder) callback).onUnAuthorized();
            }
        });
    }

    /**
     * Mirrors removeDiscount except that the entered code is sent; error extraction and fallbacks
     * are identical.
     */
    @Override
    public void applyDiscountCode(String cookies, String code, final DiscountCallback callback) {
        CartApi api =
                ApiClient.getClient(cookies, false)
                        .create(CartApi.class);
        // The outcomes are reported through the DiscountCallback methods: success calls
        // onDiscountApplied and errors call onDiscountError.
        api.applyDiscount(code).enqueue(new ApiCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                callback.onDiscountApplied();
            }

            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                if (clientError != null) {
                    try {
                        // For client errors [["code expired"]] this calls onDiscountError("code
                        // expired").
                        callback.onDiscountError(clientError.getErrors().get(0).getErrors().get(0));
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        callback.onDiscountError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onDiscountError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                if (serverError != null) {
                    try {
                        // Shows the first server message text; a null data object or empty list
                        // falls into the catch and the generic text.
                        callback.onDiscountError(serverError.getData().getMessages().get(0).getMessage());
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        callback.onDiscountError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    callback.onDiscountError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unexpectedError(String errorMessage) {
                // As in removeDiscount, only unexpected errors use onError.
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
        });
    }

    /**
     * Declared with GiftCallback, but each branch casts to ItemDeleteViewHolder, so the caller
     * must pass that holder type or the cast throws inside the response handler.
     */
    @Override
    public void removeCartItem(String cookies, String itemId, final GiftCallback callback) {
        CartApi api =
                ApiClient.getClient(cookies, false)
                        .create(CartApi.class);
        api.deleteCartItem(itemId).enqueue(new ApiCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                ((ItemDeleteViewHolder) callback).onSuccess();
            }

            @Override
            public void clientError(Response<?> response, ClientError clientError) {
                if (clientError != null) {
                    // Client errors go to onFieldError while server, unexpected and missing-body
                    // errors use onError, so client and server failures reach different holder
                    // methods.
                    try {
                        ((ItemDeleteViewHolder) callback).onFieldError(clientError.getErrors().get(0).getErrors().get(0));
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        ((ItemDeleteViewHolder) callback).onFieldError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    ((ItemDeleteViewHolder) callback).onFieldError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void serverError(Response<?> response, ServerError serverError) {
                if (serverError != null) {
                    // First server message text, with no id 101 check; empty or missing messages
                    // fall to the catch and the generic text.
                    try {
                        ((ItemDeleteViewHolder) callback).onError(serverError.getData().getMessages().get(0).getMessage());
                    } catch (Exception ex) {
                        CommonUtils.log(ex);
                        ((ItemDeleteViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                    }
                } else {
                    ((ItemDeleteViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
                }
            }

            @Override
            public void unexpectedError(String errorMessage) {
                ((ItemDeleteViewHolder) callback).onError(ExceptionUtil.UNEXPECTED_EXCEPTIONٍٍ_MESSAGE);
            }

            // Network failures go to the holder's onConnectionError, with the IOException
            // discarded as in the other methods.
            @Override
            public void networkError(IOException e) {
                ((ItemDeleteViewHolder) callback).onConnectionError();
            }

            @Override
            public void unauthenticated(Response<?> response) {
                ((ItemDeleteViewHolder) callback).onUnAuthorized();
            }
        });
    }
}
