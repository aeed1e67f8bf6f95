/*
 * Click handler that passes the link from the ProductTaghcheInfo captured at construction, the
 * fragment's context and a true flag to LinkHandler.openLinkInPhone.
 */
package app.product.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import ir.talneto.gajmarket.product.model.ProductTaghcheInfo;
import ir.talneto.gajmarket.utils.link.LinkHandler;

public final class OpenTaghcheLinkListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;
  public final ProductTaghcheInfo taghcheInfo;

  public OpenTaghcheLinkListener(ProductFragment productFragment, ProductTaghcheInfo productTaghcheInfo) {
    super();
    fragment = productFragment;
    taghcheInfo = productTaghcheInfo;
    
  }

  @Override
  public final void onClick(View view) {
    LinkHandler.openLinkInPhone(fragment.getContext(), taghcheInfo.getTaghcheLink(), true);
  }
}
