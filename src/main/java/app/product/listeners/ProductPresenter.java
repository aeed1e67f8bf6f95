package app.product.listeners;

import app.common.Presenter;
import ir.talneto.gajmarket.product.model.NotifyMe;

/**
 * Product screen actions, with results reported to ProductView. The token argument receives the
 * cookie string, as FavoriteClickListener passes prefsHelper.getCookies().
 */
public interface ProductPresenter extends Presenter<ProductView> {
    void loadProduct(String id);

    void loadSellers(String id, String variantId);

    void loadProductDetails(String token, String sku);
    void addToCart(String token, String sku);

    void loadSimilarProducts(String sku);

    void loadSellerOffers(String token, String sku);

    void addToFavorites(String token, String sku);

    void removeFromFavorites(String token, String sku);

    void loadFeatures(String token, String sku);

    void loadBreadCrumbs(String token, String sku);

    void loadVariantPrice(String token, String sku);

    void submitComment(String token, String sku);

    void setNotifyMe(String cookies, NotifyMe data);
}
