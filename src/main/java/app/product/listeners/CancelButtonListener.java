/*
 * Keeps a reference to the product fragment and, on any click, calls cancel on its notifyDialog,
 * which runs the cancel listeners registered on that dialog.
 */
package app.product.listeners;

import android.view.View;

/**
 * Click handler that cancels the fragment's notify-me dialog.
 */
public final class CancelButtonListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;

  public CancelButtonListener(ProductFragment productFragment) {
    super();
    fragment = productFragment;
    
  }

  @Override
  public final void onClick(View view) {
    fragment.notifyDialog.cancel();
  }
}
