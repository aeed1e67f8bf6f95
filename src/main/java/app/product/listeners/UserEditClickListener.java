/*
 * Switches the notify-me phone option into edit mode on click. It marks phone as pending, hides
 * the saved-number view and shows the edit container. It fills the edit field with the user's
 * mobile, enables confirm and makes the given card visible.
 */
package app.product.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class UserEditClickListener implements View.OnClickListener {
    public final User user;
    public final CardView card;
    public final ProductFragment owner;

    public UserEditClickListener(ProductFragment owner, User user, CardView card) {
        this.owner = owner;
        this.user = user;
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        try {
            // With phonePending set, ToggleCheckedChangeListener later checks the phone edit
            // field's text instead of the saved number.
            owner.phonePending = true;
            owner.notifyPhoneEditContainer.setVisibility(View.VISIBLE);
            owner.notifyPhoneTextContainer.setVisibility(View.GONE);
            owner.setConfirmButtonState(true);
            owner.notifyPhoneEdit.setEnabled(true);
            owner.notifyPhoneEdit.setText(user.getMobile());
            // Focus is requested and then cleared at once, so the field is left without focus
            // after its text is set.
            owner.notifyPhoneEdit.requestFocus();
            owner.notifyPhoneEdit.clearFocus();
            card.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
