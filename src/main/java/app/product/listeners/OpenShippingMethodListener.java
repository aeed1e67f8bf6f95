/*
 * Opens the in-app BrowserActivity on the shipping-method page, whose address is BASE_URL plus
 * t/ShippingMethod and is passed under the url extra.
 */
package app.product.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import ir.talneto.gajmarket.browser.BrowserActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class OpenShippingMethodListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;

  public OpenShippingMethodListener(ProductFragment productFragment) {
    super();
    fragment = productFragment;
    
  }

  @Override
  public final void onClick(View view) {
    // Any failure while building or starting the intent is logged, and the click then does
    // nothing.
    try {
      Intent intent = new Intent(fragment.getContext(), BrowserActivity.class);
      intent.putExtra("url", CommonUtils.BASE_URL + "t/ShippingMethod");
      fragment.startActivity(intent);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }
}
