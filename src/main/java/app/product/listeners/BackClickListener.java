/*
 * Click handler that, whatever view was clicked, sends the product fragment back through its
 * interaction callback's goBack.
 */
package app.product.listeners;

import android.view.View;

public final class BackClickListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;

  public BackClickListener(ProductFragment productFragment) {
    super();
    fragment = productFragment;
    
  }

  @Override
  public final void onClick(View view) {
    fragment.fragmentInteractionCallback.goBack();
  }
}
