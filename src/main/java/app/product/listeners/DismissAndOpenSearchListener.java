/*
 * Click handler that dismisses the fragment's popup menu and then asks the interaction callback to
 * open SearchFragment; the clicked view is ignored.
 */
package app.product.listeners;

import android.view.View;

import app.search.SearchFragment;

public final class DismissAndOpenSearchListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;

  public DismissAndOpenSearchListener(ProductFragment productFragment) {
    super();
    fragment = productFragment;
    
  }

  @Override
  public final void onClick(View view) {
    fragment.popupMenu.dismiss();
    fragment.fragmentInteractionCallback.openFragment(SearchFragment.class);
  }
}
