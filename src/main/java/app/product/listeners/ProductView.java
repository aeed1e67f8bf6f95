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

/**
 * Callbacks the product screen implements for its presenter. Errors also arrive through
 * ErrorCallback.
 */
public interface ProductView extends ErrorCallback {
    void showLoading();

    void hideLoading();

    void showProduct(Product data);

    void showMessage(String data);

    void showSellersLoading();

    void hideSellers();

    void showEmpty();

    void showSliders(List<ProductSliders.ProductSlider> items);

    /**
     * Takes no data, unlike showAttributesList, which receives the attribute items.
     */
    void showAttributes();
    void showAttributesList(List<ProductAttribute> items);

    void showComments(ArrayList<ProductComment> items);
    void hideComments();

    void showFeatures(ArrayList<ProductFeature> data);

    void showTaghcheInfo(ProductTaghcheInfo data);
    void showImages(List<ProductImage> data);
    void showUser(User user);

    /**
     * Shows an error with a separate title and message, unlike showMessage's single string.
     */
    void showError(String title, String message);
}
