/*
 * Text watcher for one password field on the change-password screen. As the user types, it aligns
 * the text left when the field is non-empty and right when it is empty, and clears the field's
 * error state. After each change it hides the error label chosen by mode.
 */
package account.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import ir.talneto.gajmarket.account.activities.change_password.ChangePasswordActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.MultiStateEditText;

public class PasswordFieldWatcher implements TextWatcher {
	public final ChangePasswordActivity activity;
	public final MultiStateEditText field;
	/**
	 * Chooses which error label to hide: 1 for current password, 2 for new password, 3 for
	 * confirmation; any other value hides none.
	 */
	public final int mode;

	public PasswordFieldWatcher(ChangePasswordActivity activity, MultiStateEditText field, final int mode) {
		this.activity = activity;
		this.field = field;
		this.mode = mode;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			field.setGravity(Gravity.LEFT);
		} else {
			field.setGravity(Gravity.RIGHT);
		}

		field.setTextDirection(66);
		field.setHasError(false);
	}

	@Override
	public void afterTextChanged(Editable s) {
		try {
			switch (mode) {
				case 1:
					activity.currentPasswordError.setVisibility(View.GONE);
					break;
				case 2:
					activity.newPasswordError.setVisibility(View.GONE);
					break;
				case 3:
					activity.confirmPasswordError.setVisibility(View.GONE);
					break;
			}
		} catch (Exception e) {
			// Failures while hiding a label are logged and not thrown back into the text-change
			// dispatch.
			CommonUtils.log(e);
		}
	}
}
