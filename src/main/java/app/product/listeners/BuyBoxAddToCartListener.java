/*
 * Adds the product's buy-box winning offer to the cart: on click it looks up the winner for the
 * fragment's current attribute selection and passes that winner's SKU to addToCart.
 */
package app.product.listeners;

import android.view.View;

import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.product.model.ProductVariantsAttributes;

public final class BuyBoxAddToCartListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;
  public final Product product;

  public BuyBoxAddToCartListener(ProductFragment productFragment, Product product) {
    super();
    fragment = productFragment;
    this.product = product;
    
  }

  @Override
  public final void onClick(View view) {
    ProductVariantsAttributes selectedAttribute = fragment.selectedAttribute;

    // With no selection the winner is looked up with null; otherwise the title of the attribute's
    // first value is used.
    fragment.addToCart(product.getBuyBoxWinnerProduct(selectedAttribute == null ?
            null :
            selectedAttribute.getValues().get(0).getTitle()
    ).getSku());
  }
}
