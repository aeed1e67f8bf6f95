/*
 * Handles switching one notify-me channel, email or phone, on or off, using flags shared on the
 * fragment. Each channel has a selected flag, meaning the channel is chosen, and a pending flag,
 * meaning its edit field is in use instead of the saved text. Turning a channel on selects it and
 * enables confirm when the channel has a usable value. Turning it off deselects it, closes any
 * pending edit and disables confirm when no usable channel is left. The card and label are
 * restyled last.
 */
package app.product.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.MultiStateEditText;

public final class ToggleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ProductFragment owner;
    /**
     * True for the email channel, false for phone; it picks which set of owner fields each branch
     * reads and writes.
     */
    public final boolean byEmail;
    /**
     * This channel's input field; it may be null, and every read of it checks for null first.
     */
    public final MultiStateEditText editText;
    public final CardView card;
    public final TextView label;

    public ToggleCheckedChangeListener(ProductFragment owner, boolean byEmail, MultiStateEditText editText, CardView card, TextView label) {
        this.owner = owner;
        this.byEmail = byEmail;
        this.editText = editText;
        this.card = card;
        this.label = label;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        try {
            owner.hideKeyboard();
            if (byEmail) {
                // A channel with no pending edit is marked registered on every change, whether
                // checked or unchecked.
                if(!owner.emailPending) {
                    owner.emailRegistered = true;
                }
            } else {
                if(!owner.phonePending) {
                    owner.mobileRegistered = true;
                }
            }
            if (isChecked) {
                boolean shouldEnableButton = false;
                if (byEmail) {
                    // The edit field is re-enabled only while a new value is being entered; a
                    // saved value keeps its text view instead.
                    if(owner.emailPending) {
                        owner.notifyEmailEdit.setEnabled(true);
                    }
                    owner.emailSelected = true;
                } else {
                    if(owner.phonePending) {
                        owner.notifyPhoneEdit.setEnabled(true);
                    }
                    owner.mobileSelected = true;
                }
                // With saved contact info, confirm depends on this channel alone: a pending edit
                // needs non-empty text, while a saved value is shown in black and is enough on its
                // own.
                if (owner.hasContactInfo) {
                    if(byEmail) {
                        if(owner.emailPending) {
                            shouldEnableButton = editText != null && !editText.getText().toString().isEmpty();
                        } else {
                            owner.notifyEmailText.setTextColor(ContextCompat.getColor(owner.getContext(), R.color.txt_black));
                            shouldEnableButton = true;
                        }
                    } else {
                        if(owner.phonePending) {
                            shouldEnableButton = editText != null && !editText.getText().toString().isEmpty();
                        } else {
                            owner.notifyPhoneText.setTextColor(ContextCompat.getColor(owner.getContext(), R.color.txt_black));
                            shouldEnableButton = true;
                        }
                    }
                    // This branch only ever turns confirm on, so an off state set by the other
                    // channel is not overridden here.
                    if(shouldEnableButton) owner.setConfirmButtonState(true);
                } else {
                    // Without saved contact info, confirm is turned on only when this channel's
                    // field holds text.
                    if (editText != null && !editText.getText().toString().isEmpty() && (owner.emailSelected || owner.mobileSelected)) {
                        owner.setConfirmButtonState(true);
                    }
                }
            } else {
                if (owner.hasContactInfo) {
                    // A saved email or mobile counts only when it is non-null and non-empty; with
                    // no saved value, the layout is left as it is.
                    boolean hasCredential = byEmail ? !(owner.currentUser.getEmail() == null || owner.currentUser.getEmail().isEmpty()) :
                            !(owner.currentUser.getMobile() == null || owner.currentUser.getMobile().isEmpty());
                    if(hasCredential) {
                        if(byEmail) {
                            owner.notifyEmailText.setTextColor(ContextCompat.getColor(owner.getContext(), R.color.txt_gray));
                            // Unchecking drops a pending edit: the saved value comes back in gray
                            // and the edit container is hidden.
                            owner.emailPending = false;
                            owner.notifyEmailTextContainer.setVisibility(View.VISIBLE);
                            owner.notifyEmailEditContainer.setVisibility(View.GONE);
                        } else {
                            owner.notifyPhoneText.setTextColor(ContextCompat.getColor(owner.getContext(), R.color.txt_gray));
                            owner.phonePending = false;
                            owner.notifyPhoneTextContainer.setVisibility(View.VISIBLE);
                            owner.notifyPhoneEditContainer.setVisibility(View.GONE);
                        }
                    }
                }

                if (byEmail) {
                    owner.emailSelected = false;
                    // Confirm goes off when phone is being edited but its field is missing or
                    // empty.
                    if (owner.phonePending && (owner.notifyPhoneEdit == null || owner.notifyPhoneEdit.getText().toString().isEmpty())) {
                        owner.setConfirmButtonState(false);
                    }
                    if(owner.emailPending) {
                        // This runs only if the email edit is still pending after the step above;
                        // confirm goes off when the field is empty and phone is not pending.
                        if ((editText == null || editText.getText().toString().isEmpty()) && !owner.phonePending) {
                            owner.setConfirmButtonState(false);
                        }
                        owner.notifyEmailEdit.clearFocus();
                        owner.notifyEmailEdit.setEnabled(false);
                    }
                } else {
                    owner.mobileSelected = false;
                    // Same check as the email branch above, applied to the other channel, email.
                    if (owner.emailPending && (owner.notifyEmailEdit == null || owner.notifyEmailEdit.getText().toString().isEmpty())) {
                        owner.setConfirmButtonState(false);
                    }
                    if(owner.phonePending) {
                        owner.notifyPhoneEdit.clearFocus();
                        owner.notifyPhoneEdit.setEnabled(false);
                    }
                }

                // Whatever the checks above decided, confirm ends up off once neither channel is
                // selected.
                if (!owner.emailSelected && !owner.mobileSelected) {
                    owner.setConfirmButtonState(false);
                }
            }
            // Styling runs on both check and uncheck, after the flags have changed, using the new
            // checked value.
            owner.styleNotifyOption(isChecked, card, label);
        } catch (Exception e) {
            // Errors such as a missing owner view or a null currentUser are only logged, so the
            // flags may be left partly updated while the toggle keeps its new state.
            CommonUtils.log(e);
        }
    }
}
