/*
 * Handles the back arrow by asking the fragment's interaction callback to go back, reading that
 * callback at click time.
 */
package product.about.ui;

import android.view.View;

public final class BackClickListener
	implements View.OnClickListener
{
	@Override
	public final void onClick(final View v) {
    fragment.fragmentInteractionCallback.goBack();
  }

  public BackClickListener(ProductAboutFragment fa) {
    this.fragment = fa;
  }

  public final ProductAboutFragment fragment;
}
