/*
 * When a seller row in the sellers bottom sheet is clicked, adds that row's product to the cart by
 * its SKU through the owner fragment; the position is ignored.
 */
package app.product.listeners;

import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.views.adapters.BottomSheetSellersAdapter;

public final class SellersItemClickListener implements BottomSheetSellersAdapter.SellersRecyclerViewItemClickListener {
    public final ProductFragment owner;

    public SellersItemClickListener(ProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(int position, Product item) {
        owner.addToCart(item.getSku());
    }
}
