/*
 * Click handler that dismisses the fragment's popup menu first and then asks the interaction
 * callback to open BasketFragment; the clicked view is ignored.
 */
package app.product.listeners;

import android.view.View;

import app.basket.fragment.BasketFragment;

public final class DismissAndOpenBasketListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;

  public DismissAndOpenBasketListener(ProductFragment productFragment) {
    super();
    fragment = productFragment;
    
  }

  @Override
  public final void onClick(View view) {
    fragment.popupMenu.dismiss();
    fragment.fragmentInteractionCallback.openFragment(BasketFragment.class);
  }
}
