/*
 * Switches the notify-me email row into edit mode, prefilled with the user's stored email. Setting
 * emailPending makes NotifyMeClickListener validate this field and, when contact info is known,
 * send its text instead of the stored email.
 */
package app.product.listeners;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class ShowEmailListener
    implements View.OnClickListener
{

  public final ProductFragment fragment;
  
  public final User user;
  public final CardView cardView;

  public ShowEmailListener(ProductFragment productFragment, User user, CardView cardView) {
    super();
    fragment = productFragment;
    this.user = user;
    this.cardView = cardView;
  }

  @Override
  public final void onClick(View view) {
    try {
      fragment.emailPending = true;
      fragment.notifyEmailEditContainer.setVisibility(View.VISIBLE);
      fragment.notifyEmailTextContainer.setVisibility(View.GONE);
      fragment.setConfirmButtonState(true);
      fragment.notifyEmailEdit.setEnabled(true);
      fragment.notifyEmailEdit.setText(user.getEmail());
      // Focus is requested and then cleared at once, so the field ends up unfocused; any failure
      // in these steps is logged.
      fragment.notifyEmailEdit.requestFocus();
      fragment.notifyEmailEdit.clearFocus();
      cardView.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }
}
