package product.about.ui;

import ir.talneto.gajmarket.utils.ViewGenerator;

public final class AboutRetryListener
	implements ViewGenerator.TryAgainListener
{
	@Override
	public final void onTryAgain() {
    // Only reopens the loading dialog. No request is restarted here.
    fragment.loadingDialog.show();
  }

  public AboutRetryListener(ProductAboutFragment fa) {
    this.fragment = fa;
  }

  public final ProductAboutFragment fragment;
}
