/*
 * Click handler that dismisses the fragment's popup menu first and then asks the interaction
 * callback to open HomeFragment; the clicked view is ignored.
 */
package app.product.listeners;

import android.view.View;

import ir.talneto.gajmarket.home.HomeFragment;

public final class DismissAndOpenHomeListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;

  public DismissAndOpenHomeListener(ProductFragment productFragment) {
    super();
    fragment = productFragment;
    
  }

  @Override
  public final void onClick(View view) {
    fragment.popupMenu.dismiss();
    fragment.fragmentInteractionCallback.openFragment(HomeFragment.class);
  }
}
