/*
 * Opens ProductPreviewActivity for one product, passing its id and name as the product_id and
 * product_name extras. It uses the product captured at construction, not the fragment's product
 * field, so the listener keeps pointing at that product even if the fragment later shows another.
 */
package app.product.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import ir.talneto.gajmarket.data.models.Product;
import ir.talneto.gajmarket.product.extensions.product_preview.ProductPreviewActivity;

public final class OpenProductPreviewListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;
  public final Product product;

  public OpenProductPreviewListener(ProductFragment productFragment, Product product) {
    super();
    fragment = productFragment;
    this.product = product;
    
  }

  @Override
  public final void onClick(View view) {
    Context context = fragment.getContext();
    String id = product.getId();
    String name = product.getName();
    Intent intent = new Intent(context, ProductPreviewActivity.class);
    intent.putExtra("product_id", id);
    intent.putExtra("product_name", name);
    fragment.startActivity(intent);
  }
}
