/*
 * Leaves email editing and shows the user's stored email again. Clearing emailPending and setting
 * emailRegistered makes NotifyMeClickListener skip email validation and, when contact info is
 * known, send user.getEmail. The listener also swaps the edit container for the text container,
 * fills in the text, shows the card and hides the keyboard; failures are logged.
 */
package app.product.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ShowEditEmailListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;
  public final User user;
  public final CardView cardView;

  public ShowEditEmailListener(ProductFragment productFragment, User user, CardView cardView) {
    super();
    fragment = productFragment;
    this.user = user;
    this.cardView = cardView;
  }

  @Override
  public final void onClick(View view) {
    try {
      fragment.emailPending = false;
      fragment.emailRegistered = true;
      fragment.notifyEmailEditContainer.setVisibility(View.GONE);
      fragment.notifyEmailTextContainer.setVisibility(View.VISIBLE);
      fragment.notifyEmailText.setText(user.getEmail());
      cardView.setVisibility(View.VISIBLE);
      fragment.hideKeyboard();
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }
}
