/*
 * Click handler that switches the fragment's notify-phone area from the edit field to a text
 * showing the user's mobile number. It also marks the phone as registered and no longer pending,
 * shows the given card and hides the keyboard.
 */
package app.product.listeners;

import android.view.View;

import androidx.cardview.widget.CardView;

import ir.talneto.gajmarket.account.model.User;
import ir.talneto.gajmarket.utils.CommonUtils;

public final class MobileVisibilityClickListener implements View.OnClickListener {

    public final ProductFragment fragment;
    public final User user;
    public final CardView cardView;

    public MobileVisibilityClickListener(ProductFragment fragment, User user, CardView cardView) {
        this.fragment = fragment;
        this.user = user;
        this.cardView = cardView;
    }

    @Override
    public final void onClick(View view) {

        // Any exception here is logged and swallowed, so the steps after a failing one don't run
        // while the flag changes made before it stay.
        try {

            this.fragment.phonePending = false;
            this.fragment.mobileRegistered = true;
            this.fragment.notifyPhoneEditContainer.setVisibility(View.GONE);
            this.fragment.notifyPhoneTextContainer.setVisibility(View.VISIBLE);
            this.fragment.notifyPhoneText.setText(this.user.getMobile());
            this.cardView.setVisibility(View.VISIBLE);
            this.fragment.hideKeyboard();

        } catch (Exception e) {
            CommonUtils.log(e);
        }

    }

}
