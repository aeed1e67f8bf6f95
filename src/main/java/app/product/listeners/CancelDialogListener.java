/*
 * Dialog cancel handler that navigates the product fragment back through goBack, so cancelling the
 * dialog it is attached to also leaves the screen.
 */
package app.product.listeners;

import android.content.DialogInterface;

public final class CancelDialogListener
    implements DialogInterface.OnCancelListener
{

  public final ProductFragment fragment;

  public CancelDialogListener(ProductFragment productFragment) {
    super();
    fragment = productFragment;
    
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    fragment.fragmentInteractionCallback.goBack();
  }
}
