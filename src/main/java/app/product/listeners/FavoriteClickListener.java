/*
 * Toggles the product's favorite state on click. It calls the presenter's remove or add method
 * depending on product.isFavorite(), passing the stored cookies and a product group id.
 */
package app.product.listeners;

import android.view.View;

import ir.talneto.gajmarket.utils.CommonUtils;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ProductFragment owner;

    public FavoriteClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (owner.product.isFavorite()) {
                // Both branches pass the same id: the product group id of the buy-box winner. The
                // winner is chosen by the first value title of the selected attribute, or by null
                // when no attribute is selected.
                owner.presenter.removeFromFavorites(
                        owner.prefsHelper.getCookies(),
                        owner.product.getBuyBoxWinnerProduct(owner.selectedAttribute != null ? owner.selectedAttribute.getValues().get(0).getTitle() : null).getProductSimpleSummary().getProductGroupId()
                );
            } else {
                owner.presenter.addToFavorites(
                        owner.prefsHelper.getCookies(),
                        owner.product.getBuyBoxWinnerProduct(owner.selectedAttribute != null ? owner.selectedAttribute.getValues().get(0).getTitle() : null).getProductSimpleSummary().getProductGroupId()
                );
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
