package product.about.ui;

import ir.talneto.gajmarket.utils.ViewGenerator;

public final class AboutRetryListener
	implements ViewGenerator.TryAgainListener
{
	@Override
	public final void onTryAgain() {
    // Reopens the loading dialog and taps the failed link again.
    fragment.loadingDialog.show();
    fragment.lastClickedLink.onClick(null);
  }

  public AboutRetryListener(ProductAboutFragment fa) {
    this.fragment = fa;
  }

  public final ProductAboutFragment fragment;
}
