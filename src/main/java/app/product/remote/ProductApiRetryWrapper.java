/*
 * Combines two ProductApi sources behind the same interface using three patterns. The six load
 * methods start on fallbackApi and move to primaryApi when the first answer is retry, or
 * onDataNotAvailable for the user profile. addToCart and getProductState start on primaryApi and
 * move to fallbackApi on onUnAuthorized. The other methods call primaryApi only. The second
 * attempt's result, including a further retry or unauthorized, goes straight to the caller's
 * callback, so the wrapper never goes beyond two sources. A connection error or error message from
 * the first source is never retried.
 */
package app.product.remote;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.data.models.ProductImage;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.product.model.NotifyMe;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.product.model.ProductFeature;
import ir.talneto.gajmarket.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static java.util.Objects.requireNonNull;

// Sends a request to one source and repeats it with the original arguments on the other
// when the first one asks for a retry, has no data or reports unauthorized.
public class ProductApiRetryWrapper implements ProductApi {
    /**
     * Tried first by addToCart and getProductState, second by the six load methods, and the only
     * source for updateItem, registerNotifyMe, checkStatus, submitForm and sendEvent.
     */
    public final ProductApi primaryApi;
    /**
     * Tried first by every load method; addToCart and getProductState reach it only after
     * primaryApi reports unauthorized.
     */
    public final ProductApi fallbackApi;

    /**
     * requireNonNull makes a missing source fail here with NullPointerException, rather than later
     * inside a callback when the second request is made.
     */
    public ProductApiRetryWrapper(ProductApi primaryApi, ProductApi fallbackApi) {
        this.primaryApi = requireNonNull(primaryApi);
        this.fallbackApi = requireNonNull(fallbackApi);
    }

    /**
     * Fallback-first: the success and the three error outcomes from fallbackApi pass straight
     * through, and only retry moves the request on to primaryApi.
     */
    @Override
    public void loadFeatures(String categoryId, String productId, ProductApi.FeaturesCallback callback) {
        fallbackApi.loadFeatures(categoryId, productId, new ProductApi.FeaturesCallback() {

            @Override
            public void onFeaturesLoaded(ArrayList<ProductFeature> list) {
                callback.onFeaturesLoaded(list);
            }

            // The retry parameters are named retryToken and retryProductId so they do not shadow
            // the method's own parameters; primaryApi therefore gets the caller's original
            // categoryId and productId, and the values fallbackApi passed are dropped.
            @Override
            public void retry(String retryToken, String retryProductId) {
                primaryApi.loadFeatures(categoryId, productId, new ProductApi.FeaturesCallback() {

                    @Override
                    public void onFeaturesLoaded(ArrayList<ProductFeature> list) {
                        callback.onFeaturesLoaded(list);
                    }

                    // Here token and productId are this method's own parameters, shadowing the
                    // outer ones, so the caller receives the values primaryApi sent; there is no
                    // third source, so the retry ends with the caller.
                    @Override
                    public void retry(String token, String productId) {
                        callback.retry(token, productId);
                    }

                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            // An error from the first source is final: a connection error, an error message or
            // unauthorized never leads to primaryApi.
            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Primary-first: only onUnAuthorized sends the request to fallbackApi; success, a connection
     * error or an error message from primaryApi go straight to the caller.
     */
    @Override
    public void addToCart(String quantity, String productId, ProductApi.VoidCallback callback) {
        // The wrapping callback exists so onUnAuthorized can be intercepted; the other three
        // outcomes are relayed as they are.
        primaryApi.addToCart(quantity, productId, new ProductApi.VoidCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                // Sends the same quantity and productId again; if fallbackApi also reports
                // unauthorized, the caller gets that, so the chain stops after two requests.
                fallbackApi.addToCart(quantity, productId, new ProductApi.VoidCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }
        });
    }

    /**
     * Same fallback-first shape as loadFeatures, with token and productId repeated unchanged on
     * the second attempt.
     */
    @Override
    public void loadImages(String token, String productId, ImagesCallback callback) {
        fallbackApi.loadImages(token, productId, new ImagesCallback() {
            @Override
            public void onImagesLoaded(List<ProductImage> images) {
                callback.onImagesLoaded(images);
            }

            @Override
            public void retry(String retryToken, String retryProductId) {
                // For example, if fallbackApi calls retry("a", "b"), primaryApi is still asked
                // with this method's token and productId, not "a" and "b".
                primaryApi.loadImages(token, productId, new ImagesCallback() {
                    @Override
                    public void onImagesLoaded(List<ProductImage> images) {
                        callback.onImagesLoaded(images);
                    }

                    // primaryApi's retry values are handed to the caller unchanged, since no other
                    // source remains.
                    @Override
                    public void retry(String token, String productId) {
                        callback.retry(token, productId);
                    }

                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }


    /**
     * UserCallback has no retry method, so onDataNotAvailable is what moves this request from
     * fallbackApi to primaryApi; every other outcome of the first call is final.
     */
    @Override
    public void loadUserProfile(String token, UserCallback callback) {
        fallbackApi.loadUserProfile(token, new UserCallback() {
            @Override
            public void onDataNotAvailable() {
                // The same token goes to primaryApi; if it has no data either, the caller gets
                // onDataNotAvailable, and a user from either source is passed on unchanged.
                primaryApi.loadUserProfile(token, new UserCallback() {
                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUserLoaded(User user) {
                        callback.onUserLoaded(user);
                    }

                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            // A user from fallbackApi is final; primaryApi is not asked.
            @Override
            public void onUserLoaded(User user) {
                callback.onUserLoaded(user);
            }

            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Fallback-first like loadFeatures; a slider list from fallbackApi is delivered without
     * primaryApi ever being called.
     */
    @Override
    public void loadSliders(String token, String productId, ProductApi.SlidersCallback callback) {
        fallbackApi.loadSliders(token, productId, new ProductApi.SlidersCallback() {

            @Override
            public void onSlidersLoaded(List<ProductSliders.ProductSlider> slider) {
                callback.onSlidersLoaded(slider);
            }

            @Override
            public void retry(String retryToken, String retryProductId) {
                // Repeats the request with the caller's token and productId; primaryApi's answer
                // is relayed to the caller without any further fallback.
                primaryApi.loadSliders(token, productId, new ProductApi.SlidersCallback() {

                    @Override
                    public void onSlidersLoaded(List<ProductSliders.ProductSlider> slider) {
                        callback.onSlidersLoaded(slider);
                    }

                    @Override
                    public void retry(String token, String productId) {
                        callback.retry(token, productId);
                    }

                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            // A connection error, error message or unauthorized from fallbackApi ends the call
            // without asking primaryApi.
            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Fallback-first; an onError from fallbackApi reaches the caller without primaryApi being
     * asked, because only retry triggers the second call.
     */
    @Override
    public void loadComments(String token, String productId, CommentsCallback callback) {
        fallbackApi.loadComments(token, productId, new CommentsCallback() {
            @Override
            public void onCommentsLoaded(ArrayList<ProductComment> comments) {
                callback.onCommentsLoaded(comments);
            }

            @Override
            public void retry(String retryToken, String retryProductId) {
                // Uses the outer token and productId, not the retry values, so both sources see
                // identical arguments.
                primaryApi.loadComments(token, productId, new CommentsCallback() {
                    @Override
                    public void onCommentsLoaded(ArrayList<ProductComment> comments) {
                        callback.onCommentsLoaded(comments);
                    }

                    @Override
                    public void retry(String token, String productId) {
                        callback.retry(token, productId);
                    }

                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * primaryApi only. Unlike addToCart, an unauthorized answer is relayed to the caller instead
     * of being tried on fallbackApi, and onAdded and onRemoved pass through one to one.
     */
    @Override
    public void updateItem(String quantity, String productId, ItemCallback callback) {
        primaryApi.updateItem(quantity, productId, new ItemCallback() {
            @Override
            public void onAdded() {
                callback.onAdded();
            }

            @Override
            public void onRemoved() {
                callback.onRemoved();
            }

            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Fallback-first; the caller's ProductCallback sees retry only when both sources asked for
     * one, and then with primaryApi's values.
     */
    @Override
    public void loadProduct(String token, String productId, ProductCallback callback) {
        fallbackApi.loadProduct(token, productId, new ProductCallback() {

            @Override
            public void onProductLoaded(Product product) {
                callback.onProductLoaded(product);
            }

            @Override
            public void retry(String retryToken, String retryProductId) {
                // token and productId here are this method's parameters, so the second request
                // repeats the first exactly.
                primaryApi.loadProduct(token, productId, new ProductCallback() {

                    @Override
                    public void onProductLoaded(Product product) {
                        callback.onProductLoaded(product);
                    }

                    @Override
                    public void retry(String token, String productId) {
                        callback.retry(token, productId);
                    }

                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            // A connection error from fallbackApi ends the call; only retry reaches primaryApi.
            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }

        });
    }

    /**
     * Hands the caller's own callback to primaryApi, so every outcome, including unauthorized,
     * reaches the caller directly and fallbackApi is never used.
     */
    @Override
    public void registerNotifyMe(String token, NotifyMe notifyMe, NotifyCallback callback) {
        primaryApi.registerNotifyMe(token, notifyMe, callback);
    }

    /**
     * Same direct pass-through to primaryApi as registerNotifyMe, with no wrapping callback.
     */
    @Override
    public void checkStatus(String token, String productId, PlainCallback callback) {
        primaryApi.checkStatus(token, productId, callback);
    }

    /**
     * Arguments go to primaryApi in the order received; the wrapping callback only relays each
     * outcome, so onUnAuthorized is not retried elsewhere.
     */
    @Override
    public void submitForm(String token, String email,
                           String providerId, ActionCallback callback) {
        primaryApi.submitForm(token, email, providerId, new ActionCallback() {
            @Override
            public void onActionDone() {
                callback.onActionDone();
            }

            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Direct pass-through to primaryApi with the caller's callback, like registerNotifyMe.
     */
    @Override
    public void sendEvent(String token, EmptyCallback callback) {
        primaryApi.sendEvent(token, callback);
    }


    /**
     * Primary-first with fallback on onUnAuthorized, like addToCart, but the productId argument
     * differs between the two attempts.
     */
    @Override
    public void getProductState(String token, String productId, SimpleCallback callback) {

        // The primary source gets the product id wrapped in a JSON body, the fallback gets it as is.
        JSONObject body = new JSONObject();
        try {
            // For productId "42" the body becomes {"productId":"42"}, which body.toString() later
            // sends as the second argument.
            body.put("productId", productId);
        } catch (JSONException e) {
            // A failed put is only logged; the request still goes out with the body as built so
            // far, which would then be {}.
            CommonUtils.log(e);
        }

        primaryApi.getProductState(token, body.toString(), new SimpleCallback() {

            // Success from primaryApi ends the call; fallbackApi is consulted only on
            // unauthorized.
            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                // Takes the raw productId, not the JSON body, and relays fallbackApi's
                // unauthorized to the caller, ending the chain after two requests.
                fallbackApi.getProductState(token, productId, new SimpleCallback() {

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }

                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }
        });
    }
}
