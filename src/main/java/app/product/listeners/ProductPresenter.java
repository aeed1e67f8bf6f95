package app.product.listeners;

import app.common.Presenter;
import ir.talneto.gajmarket.product.model.NotifyMe;

/**
 * Product screen actions, with results reported to ProductView. The token argument receives the
 * cookie string, as FavoriteClickListener passes prefsHelper.getCookies().
 */
public interface ProductPresenter extends Presenter<ProductView> {
    /**
     * Starts the chained load: each show callback of the view asks for the next part (product,
     * images, features, comments, Taaghche info, variants, related sliders, basket count).
     */
    void loadProduct(String token, String productId);

    void loadImages(String token, String productId);

    void loadProductFeatures(String token, String productId);

    void loadComments(String token, String productId);

    void loadTaghcheInfo(String token, String productId);

    void loadVariants(String token, String productId);

    void loadSliders(String token, String productId);

    void loadCartCount(String token);

    void loadUser(String token);

    void addToCart(String token, String sku);

    void addToFavorites(String token, String sku);

    void removeFromFavorites(String token, String sku);

    void setNotifyMe(String cookies, NotifyMe data);
}
