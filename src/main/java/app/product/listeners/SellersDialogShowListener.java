/*
 * Wires the close button of the sellers bottom dialog when the dialog is shown, looking the button
 * up through bottomDialog at that point. The button gets a BuyBoxCancelClickListener, and a
 * missing view or dialog is logged instead of thrown.
 */
package app.product.listeners;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatImageView;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class SellersDialogShowListener
    implements DialogInterface.OnShowListener
{

  public final ProductFragment fragment;

  public SellersDialogShowListener(ProductFragment productFragment) {
    super();
    fragment = productFragment;
    
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    try {
      AppCompatImageView appCompatImageView = (AppCompatImageView) fragment.bottomDialog.findViewById( R.id.product_sellers_close_btn);
      appCompatImageView.setOnClickListener(new BuyBoxCancelClickListener(fragment));
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }
}
