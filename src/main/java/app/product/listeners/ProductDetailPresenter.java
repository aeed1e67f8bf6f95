/*
 * Presenter for the product screen that passes each request to the retry wrapper with an anonymous
 * callback, which maps the reply onto the attached view. takeView must run before results can
 * show; after dropView every callback finds a null view and drops its result. loadCartCount,
 * addToFavorites, addToCart and removeFromFavorites send nothing when the token is null. Variants
 * don't go through a wrapper request method: the network client is called directly and the reply
 * passes through UniqueVariantsCallback and ProductVariantsApiCallback.
 */
package app.product.listeners;

import app.product.remote.ProductApi;
import app.product.remote.ProductApiRetryWrapper;
import app.product.remote.UniqueVariantsCallback;
import app.product.remote2.ProductRemoteSource;
import app.product.remote2.ProductService;
import app.product.remote2.ProductVariantsApiCallback;
import app.network.ApiClient;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.data.models.ProductImage;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.product.model.NotifyMe;
import ir.talneto.gajmarket.product.model.ProductAttribute;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.product.model.ProductFeature;
import ir.talneto.gajmarket.product.model.ProductTaghcheInfo;
import ir.talneto.gajmarket.product.model.ProductVariantsAttributes;
import ir.talneto.gajmarket.utils.CheckInternetConnection;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailPresenter implements ProductPresenter {

    /**
     * Set once in the constructor. Every request goes through the wrapper, which picks the source
     * and repeats the request on the other one where needed.
     */
    public final ProductApiRetryWrapper repository;

    /**
     * Attached screen, or null between dropView and the next takeView. Callbacks read it when the
     * reply arrives, not when the request was made, so a reply reaches whichever view is current
     * at that moment.
     */
    public ProductView view;

    public ProductDetailPresenter(ProductApiRetryWrapper remoteDataSource) {
        repository = remoteDataSource;
    }

    @Override
    public void takeView(ProductView view) {

        // Replaces any earlier view without detaching it; replies still pending go to the new one.
        this.view = view;

    }

    @Override
    public void dropView() {

        view = null;

    }

    /**
     * Same test as view != null; the callbacks use the two forms interchangeably.
     */
    public boolean isMvpNotNull() {
        return view != null;
    }

    @Override
    public void loadProduct(String api_token, String id) {

        ProductApi.ProductCallback callback = new ProductApi.ProductCallback() {

            @Override
            public void onProductLoaded(Product product) {
                // The check is needed because the reply may arrive after dropView; calling
                // showProduct on a null view would throw a NullPointerException.
                if (view != null)
                    view.showProduct(product);
            }

            // A retry request is not resent here: the token and product id go to view.onMessage,
            // and loading again is left to the view.
            @Override
            public void retry(String apiToken, String productId) {
                if (view != null)
                    view.onMessage(apiToken, productId);
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }

        };
        // The wrapper asks its fallback source first and repeats the request with the same
        // arguments on the primary one when asked to retry.
        repository.loadProduct(api_token, id, callback);

    }

    @Override
    public void loadImages(String api_token, String id) {

        // Same callback shape as loadProduct; only the success path differs, handing the image
        // list to showImages as received.
        ProductApi.ImagesCallback callback = new ProductApi.ImagesCallback() {

            @Override
            public void onImagesLoaded(List<ProductImage> images) {
                if (view != null)
                    view.showImages(images);
            }

            @Override
            public void retry(String apiToken, String productId) {
                if (view != null)
                    view.onMessage(apiToken, productId);
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }

        };
        // Same retry as loadProduct, with the same token and id.
        repository.loadImages(api_token, id, callback);

    }

    @Override
    public void loadComments(String api_token, String id) {

        // Comments follow the same pattern, with the list going to showComments as received.
        ProductApi.CommentsCallback callback = new ProductApi.CommentsCallback() {

            @Override
            public void onCommentsLoaded(ArrayList<ProductComment> comments) {
                if (view != null)
                    view.showComments(comments);
            }

            @Override
            public void retry(String apiToken, String productId) {
                if (view != null)
                    view.onMessage(apiToken, productId);
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }

        };
        // Same retry as loadProduct, with the same token and id.
        repository.loadComments(api_token, id, callback);

    }

    @Override
    public void loadSliders(String api_token, String id) {
        // Sliders follow the same pattern and end in showRelevantSliders.
        ProductApi.SlidersCallback callback = new ProductApi.SlidersCallback() {

            @Override
            public void onSlidersLoaded(List<ProductSliders.ProductSlider> sliders) {
                if (view != null)
                    view.showRelevantSliders(sliders);
            }

            @Override
            public void retry(String apiToken, String productId) {
                if (view != null)
                    view.onMessage(apiToken, productId);
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }

        };
        // Same retry as loadProduct, with the same token and id.
        repository.loadSliders(api_token, id, callback);
    }

    @Override
    public void loadCartCount(String api_token) {

        // Without a token no request is sent and the view gets a basket count of 0, passed as the
        // string 0; unlike addToFavorites, no unauthorized message is raised.
        if (api_token == null) {
            if (view != null)
                view.onBasketCountUpdated(String.valueOf(0));
            return;
        }

        ProductApi.EmptyCallback callback = new ProductApi.EmptyCallback() {

            @Override
            public void onComplete(Integer count) {
                // count is an Integer, so String.valueOf takes the Object overload: 5 becomes the
                // text 5, and a null count becomes the text null instead of throwing.
                if (view != null)
                    view.onBasketCountUpdated(String.valueOf(count));
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull())
                    view.onUnAuthorized();
            }

        };
        // The count comes back through the wrapper's sendEvent, which is given only the token.
        repository.sendEvent(api_token, callback);

    }

    @Override
    public void addToFavorites(String api_token, String id) {

        // A null token is reported as unauthorized without sending a request. addToCart and
        // removeFromFavorites do the same.
        if (api_token == null) {
            if (view != null)
                view.onUnAuthorized();
            return;
        }

        // onComplete carries no data; the view is told only that the favorite was added.
        ProductApi.SimpleCallback callback = new ProductApi.SimpleCallback() {

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }

            @Override
            public void onComplete() {
                if (view != null)
                    view.onFavoriteAdded();
            }

        };
        // The favorite is added through the wrapper's getProductState call with the token and
        // product id.
        repository.getProductState(api_token, id, callback);
    }

    @Override
    public void loadUser(String api_token) {

        // No null-token check here; a null token goes to the wrapper as is.
        ProductApi.UserCallback callback = new ProductApi.UserCallback() {

            @Override
            public void onUserLoaded(User user) {
                if (isMvpNotNull())
                    view.onUserLoaded(user);
            }

            // A missing profile is dropped silently: the view gets no call, and any progress it
            // shows is left as it is.
            @Override
            public void onDataNotAvailable() {

            }

            @Override
            public void onConnectionError() {
                if (isMvpNotNull())
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            // Unauthorized maps to showLoginRequiredMessage here, rather than to onUnAuthorized as
            // in the other requests.
            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull())
                    view.showLoginRequiredMessage();
            }

        };
        // The user profile needs only the token.
        repository.loadUserProfile(api_token, callback);
    }

    @Override
    public void setNotifyMe(String api_token, NotifyMe notifyMe) {

        // Unlike addToCart, a null token is not caught here and reaches the wrapper together with
        // the NotifyMe data.
        ProductApi.NotifyCallback callback = new ProductApi.NotifyCallback() {

            // Success only tells the view the notification was registered; nothing from the reply
            // is passed on.
            @Override
            public void onSubmitNotify() {
                if (isMvpNotNull())
                    view.onNotifyMeRegistered();
            }

            @Override
            public void onConnectionError() {
                if (isMvpNotNull())
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull())
                    view.onUnAuthorized();
            }

        };
        // Sent to the primary source only, with no retry.
        repository.registerNotifyMe(api_token, notifyMe, callback);
    }

    @Override
    public void loadProductFeatures(String api_token, String id) {

        // Features use the same callback shape as loadProduct; the list goes to showFeatures as
        // received.
        ProductApi.FeaturesCallback callback = new ProductApi.FeaturesCallback() {

            @Override
            public void onFeaturesLoaded(ArrayList<ProductFeature> features) {
                if (view != null)
                    view.showFeatures(features);
            }

            @Override
            public void retry(String apiToken, String productId) {
                if (view != null)
                    view.onMessage(apiToken, productId);
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }

        };
        repository.loadFeatures(api_token, id, callback);

    }

    @Override
    public void loadVariants(String api_token, String id) {

        // No retry is overridden here, unlike the loading callbacks above.
        ProductApi.VariantsCallback callback = new ProductApi.VariantsCallback() {

            @Override
            public void onVariantsLoaded(List<ProductVariantsAttributes> attributesList) {
                // All attribute groups are wrapped into one ProductAttribute, so the view gets a
                // list of 0 or 1 entries. Three groups give one combination holding all three,
                // while a null or empty list still calls showCombinations, with an empty list.
                if (view != null) {
                    ArrayList<ProductAttribute> combinations = new ArrayList<>();
                    if (attributesList != null && attributesList.size() > 0) {
                        combinations.add(new ProductAttribute(attributesList));
                    }
                    view.showCombinations(combinations);
                }
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }

        };
        // Variants are requested straight from the remote source, only when online
        ProductRemoteSource remoteSource = (ProductRemoteSource) repository.primaryApi;
        // Both the network reply and the offline path go through this object, which holds the
        // wrapper and the callback above, rather than straight to the callback.
        UniqueVariantsCallback variantsCallback = new UniqueVariantsCallback(repository, callback);
        // Connectivity is checked first, so when offline no request is queued and
        // variantsCallback.onConnectionError runs at once on the calling thread.
        if (CheckInternetConnection.isConnected()) {
            // The cast of primaryApi to ProductRemoteSource above throws if the source has another
            // type.
            ApiClient.getClient(api_token, false).create(ProductService.class).getVariantsAttributes(id).enqueue(new ProductVariantsApiCallback(remoteSource, variantsCallback));
        } else {
            variantsCallback.onConnectionError();
        }

    }

    @Override
    public void loadTaghcheInfo(String api_token, String id) {

        ProductApi.PlainCallback callback = new ProductApi.PlainCallback() {

            @Override
            public void onSuccess(ProductTaghcheInfo taghcheInfo) {
                if (isMvpNotNull())
                    view.showTaghcheInfo(taghcheInfo);
            }

            // Progress is dismissed only on connection and unauthorized failures; onSuccess and
            // onError leave it to the view.
            @Override
            public void onConnectionError() {
                if (isMvpNotNull()) {
                    view.dismissProgress();
                    view.onConnectionError();
                }
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull()) {
                    view.dismissProgress();
                    view.onUnAuthorized();
                }
            }

        };
        // Taghche info is fetched through the wrapper's checkStatus with the token and product id.
        repository.checkStatus(api_token, id, callback);

    }

    @Override
    public void addToCart(String api_token, String id) {

        if (api_token == null) {
            if (view != null)
                view.onUnAuthorized();
            return;
        }

        // onSuccess carries no data; the view only hears that the item went into the cart.
        ProductApi.VoidCallback callback = new ProductApi.VoidCallback() {

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }

            @Override
            public void onSuccess() {
                if (view != null)
                    view.onAddedToCart();
            }

        };
        // The wrapper repeats the request on its fallback source when the primary one reports
        // unauthorized.
        repository.addToCart(api_token, id, callback);

    }

    @Override
    public void removeFromFavorites(String api_token, String id) {

        if (api_token == null) {
            if (view != null)
                view.onUnAuthorized();
            return;
        }

        // The callback names run opposite to the action: onAdded is the path that reports the
        // favorite as removed to the view, while onRemoved only dismisses progress.
        ProductApi.ItemCallback callback = new ProductApi.ItemCallback() {

            @Override
            public void onRemoved() {
                if (view != null)
                    view.dismissProgress();
            }

            @Override
            public void onAdded() {
                if (view != null)
                    view.onFavoriteRemoved();
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String message) {
                if (isMvpNotNull())
                    view.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }

        };
        // Sent to the primary source only.
        repository.updateItem(api_token, id, callback);

    }

}
