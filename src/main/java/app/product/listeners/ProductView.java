/*
 * Declares the callbacks a product screen receives from ProductPresenter. The show methods each
 * deliver one loaded part: the product, images, features, comments, Taghche info, combinations,
 * sliders or user. The on-methods report finished actions such as adding to the cart, changing
 * favorites and registering for notify-me. Errors arrive through the inherited ErrorCallback.
 */
package app.product.listeners;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.data.models.ProductImage;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.product.model.ProductAttribute;
import ir.talneto.gajmarket.product.model.ProductComment;
import ir.talneto.gajmarket.product.model.ProductFeature;
import ir.talneto.gajmarket.product.model.ProductTaghcheInfo;

import java.util.ArrayList;
import java.util.List;

public interface ProductView extends ErrorCallback {
    /**
     * The user load found no session: notify-me needs a logged-in user.
     */
    void showLoginRequiredMessage();

    void dismissProgress();

    void showProduct(Product data);

    /**
     * The basket count is delivered as a string, not a number.
     */
    void onBasketCountUpdated(String basketCount);

    void showBasketMaxReached();

    void onFavoriteAdded();

    void onNotifyMeRegistered();

    void showRelevantSliders(List<ProductSliders.ProductSlider> items);

    void onAddedToCart();

    void showCombinations(List<ProductAttribute> items);

    void showComments(ArrayList<ProductComment> items);

    void onFavoriteRemoved();

    void showFeatures(ArrayList<ProductFeature> data);

    void showTaghcheInfo(ProductTaghcheInfo data);

    void showImages(List<ProductImage> data);

    void onUserLoaded(User user);

    /**
     * A message with a separate title and text, unlike onError's single string.
     */
    void onMessage(String title, String message);
}
