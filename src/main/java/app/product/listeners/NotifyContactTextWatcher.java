/*
 * Keeps the product screen's notify-me choice in step with one input field. After each edit it
 * clears the field's error, records on the owner whether this channel (email or mobile) has text,
 * sets the alignment and turns the confirm button on or off. One watcher serves each field, and
 * both share owner's emailSelected and mobileSelected flags, so emptying one field leaves confirm
 * enabled while the other still has text.
 */
package app.product.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.MultiStateEditText;

/**
 * Watches a notify-me input: the email field when isEmail is set, otherwise the mobile one.
 */
public class NotifyContactTextWatcher implements TextWatcher {
    public final ProductFragment owner;
    public final MultiStateEditText editText;
    public final boolean isEmail;

    public NotifyContactTextWatcher(ProductFragment owner, MultiStateEditText editText, boolean isEmail) {
        this.owner = owner;
        this.editText = editText;
        this.isEmail = isEmail;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Any edit clears the error state first.
            editText.setHasError(false);
            // Non-empty text selects this channel and enables confirm.
            if (s.length() > 0) {
                if(isEmail) {
                    owner.emailSelected = true;
                } else {
                    owner.mobileSelected = true;
                }
                // Typed text is aligned left. The empty branch below switches the field back to
                // right alignment.
                editText.setGravity(Gravity.LEFT);
                owner.setConfirmButtonState(true);
            } else {
                if(isEmail) {
                    owner.emailSelected = false;
                } else {
                    owner.mobileSelected = false;
                }
                // Empty text disables confirm only when the other channel is also unselected.
                if (!owner.emailSelected && !owner.mobileSelected) {
                    owner.setConfirmButtonState(false);
                }
                editText.setGravity(Gravity.RIGHT);
            }
        } catch (Exception e) {
            // A failure in the owner or field calls is logged and swallowed, so an edit never
            // throws out of the watcher. For example, clearing email while mobile has text leaves
            // mobileSelected true, and confirm stays enabled.
            CommonUtils.log(e);
        }
    }
}
