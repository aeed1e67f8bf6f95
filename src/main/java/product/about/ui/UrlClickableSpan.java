/*
 * A clickable span that keeps the original URLSpan. On a tap it hands the span's URL to
 * LinkHandler, together with the fragment's context, the current tab, the interaction callback,
 * the loading dialog and the fragment itself as network callback.
 */
package product.about.ui;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.base.BaseFragment;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.link.LinkHandler;
import ir.talneto.gajmarket.utils.link.model.LinkHandlerData;

public class UrlClickableSpan extends ClickableSpan {
  public UrlClickableSpan(ProductAboutFragment pf, URLSpan urlSpan) {
    this.fragment = pf;
    this.urlSpan = urlSpan;
  }

  @Override
  public void onClick(View view) {
    // This is stored before the link is handled, so a connection error raised during handling can
    // be retried by re-clicking this same span.
    fragment.lastClickedLink = this;
    String link = urlSpan.getURL();
    try {
      LinkHandlerData data = new LinkHandlerData();
      data.setContext(fragment.getContext());
      data.setCurrentTab(BaseFragment.currentTab);
      data.setFragmentInteractionCallback(fragment.fragmentInteractionCallback);
      data.setLoadingDialog(fragment.loadingDialog);
      data.setNetworkCallback(fragment);
      new LinkHandler(data).handleLink(link);
    } catch (Exception e) {
      // Errors are only logged, so a failed tap shows nothing to the user.
      CommonUtils.log(e);
    }
  }

  public final URLSpan urlSpan;
  public final ProductAboutFragment fragment;
}
