/*
 * Declares the asynchronous product operations as methods that return nothing and report their
 * outcome only through the callback they are given, with one callback interface per result shape.
 * Every callback extends ErrorCallback, whose onConnectionError, onError and onUnAuthorized
 * methods the implementations in this package override alongside the success method. A callback
 * that also declares retry(token, productId) lets a source ask for the request to be repeated, and
 * ProductApiRetryWrapper answers that by trying its other source.
 */
package app.product.remote;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.data.models.ProductImage;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.product.model.NotifyMe;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.product.model.ProductFeature;
import ir.talneto.gajmarket.product.model.ProductTaghcheInfo;
import ir.talneto.gajmarket.product.model.ProductVariantsAttributes;

import java.util.ArrayList;
import java.util.List;

public interface ProductApi {

    void loadFeatures(String categoryId, String productId, FeaturesCallback callback);

    void addToCart(String quantity, String productId, VoidCallback callback);

    interface FeaturesCallback extends ErrorCallback {

        void onFeaturesLoaded(ArrayList<ProductFeature> list);

        /**
         * ProductApiRetryWrapper answers a retry from its first source by calling the second
         * source with the original arguments, so the two values passed here are dropped at that
         * first step.
         */
        void retry(String token, String productId);

    }

    void loadImages(String token, String productId, ImagesCallback callback);

    interface ImagesCallback extends ErrorCallback {

        void onImagesLoaded(List<ProductImage> images);

        void retry(String token, String productId);

    }

    void loadUserProfile(String shopType, ProductApi.UserCallback callback);

    void loadSliders(String shopType, String productId, ProductApi.SlidersCallback callback);

    interface UserCallback extends ErrorCallback {
        /**
         * Reports an empty result rather than a failure; the retry wrapper treats it, in place of
         * a retry method, as the cue to ask its other source.
         */
        void onDataNotAvailable();

        void onUserLoaded(User user);
    }

    interface SlidersCallback extends ErrorCallback {

        void onSlidersLoaded(List<ProductSliders.ProductSlider> slider);

        void retry(String token, String productId);

    }

    /**
     * UniqueVariantsCallback implements this to remove duplicate attributes before handing them
     * on.
     */
    interface VariantsCallback extends ErrorCallback {

        void onVariantsLoaded(List<ProductVariantsAttributes> attributes);

    }

    void loadComments(String providerSecondaryId, String productId, ProductApi.CommentsCallback callback);

    interface CommentsCallback extends ErrorCallback {

        public void onCommentsLoaded(ArrayList<ProductComment> comments);

        void retry(String token, String productId);

    }

    void updateItem(String quantity, String offerId, ProductApi.ItemCallback callback);

    /**
     * updateItem reports success through one of two outcomes, onAdded or onRemoved, rather than a
     * single success method.
     */
    interface ItemCallback extends ErrorCallback {

        void onAdded();

        void onRemoved();

    }

    void loadProduct(String productId, String providerId,
                     ProductApi.ProductCallback productCallback);

    interface ProductCallback extends ErrorCallback {
        void onProductLoaded(Product product);
        void retry(String token, String productId);
    }

    /**
     * The wrapper sends this straight to its primary source with the caller's callback, so no
     * second source is tried.
     */
    void registerNotifyMe(String productId, NotifyMe notifyMe, NotifyCallback callback);

    void checkStatus(String status, String productId, PlainCallback callback);

    interface NotifyCallback extends ErrorCallback {
        void onSubmitNotify();
    }

    interface PlainCallback extends ErrorCallback {
        void onSuccess(ProductTaghcheInfo taghcheInfo);
    }

    void sendEvent(String data, EmptyCallback callback);

    void submitForm(String email, String providerId,
                    String data, ProductApi.ActionCallback callback);

    interface EmptyCallback extends ErrorCallback {
        void onComplete(Integer count);
    }

    interface ActionCallback extends ErrorCallback {

        void onActionDone();

    }

    interface VoidCallback extends ErrorCallback {

        void onSuccess();

    }

    /**
     * The wrapper sends productId to its primary source inside a JSON string and to its fallback
     * as plain text.
     */
    void getProductState(String token, String productId, ProductApi.SimpleCallback callback);

    interface SimpleCallback extends ErrorCallback {

        void onComplete();

    }
}
