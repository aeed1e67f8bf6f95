/*
 * Click handler that dismisses the fragment's popup menu and then asks the interaction callback to
 * open LoginFragment; the clicked view itself is not used.
 */
package app.product.listeners;

import android.view.View;

import app.login.LoginFragment;

public final class DismissAndNavigateListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;

  public DismissAndNavigateListener(ProductFragment productFragment) {
    super();
    fragment = productFragment;
    
  }

  @Override
  public final void onClick(View view) {
    fragment.popupMenu.dismiss();
    fragment.fragmentInteractionCallback.openFragment(LoginFragment.class);
  }
}
