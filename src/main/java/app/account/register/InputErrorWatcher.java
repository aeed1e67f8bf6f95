/*
 * Text watcher attached to each register field. While the user types, it aligns the field left
 * when it holds text and right when it is empty. After every change it hides the field's error
 * label, so a validation message disappears as soon as the user edits that field.
 */
package app.account.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.MultiStateEditText;

public class InputErrorWatcher implements TextWatcher {

    public final MultiStateEditText input;
    public final TextView errorView;

    public InputErrorWatcher(RegisterFragment registerFragment, MultiStateEditText input, TextView errorView) {
        this.input = input;
        this.errorView = errorView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Reads the field's current text instead of s; clearing the field, for example after
        // onServerError, switches it back to right gravity.
        if (input.getText().length() > 0) {
            input.setGravity(Gravity.LEFT);
        } else {
            input.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        try {
            errorView.setVisibility(View.GONE);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }
}
