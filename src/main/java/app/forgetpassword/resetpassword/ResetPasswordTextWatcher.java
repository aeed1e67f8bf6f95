/*
 * Keeps a password field's layout in step with its content. Each edit hides that field's error
 * text. The field is left-aligned and left-to-right while it has text, and right-aligned and
 * right-to-left while it is empty. One watcher instance serves one field, chosen by mode; the two
 * callbacks that fire before and during a change do nothing.
 */
package app.forgetpassword.resetpassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.resetpassword.ResetPasswordActivity;
import ir.talneto.gajmarket.utils.CommonUtils;

public class ResetPasswordTextWatcher implements TextWatcher {
  public final ResetPasswordActivity activity;
  // 1 watches the new password field, 2 the repeated password field
  public final int mode;

  public ResetPasswordTextWatcher(ResetPasswordActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void afterTextChanged(Editable s) {
    try {
      // Modes other than 1 and 2 match no case, so the watcher does nothing for them.
      switch (mode) {
        case 1:
          activity.newPasswordErrorText.setVisibility(View.GONE);
          // Typing a first character makes the length 1 and switches the field to LEFT/LTR;
          // deleting the last character makes it 0 and switches back to RIGHT/RTL.
          if (s.length() > 0) {
            activity.newPasswordEditText.setGravity(Gravity.LEFT);
            activity.newPasswordEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
          } else {
            activity.newPasswordEditText.setGravity(Gravity.RIGHT);
            activity.newPasswordEditText.setTextDirection(View.TEXT_DIRECTION_RTL);
          }
          break;
        case 2:
          activity.repeatPasswordErrorText.setVisibility(View.GONE);
          if (s.length() > 0) {
            activity.repeatPasswordEditText.setGravity(Gravity.LEFT);
            activity.repeatPasswordEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
          } else {
            activity.repeatPasswordEditText.setGravity(Gravity.RIGHT);
            activity.repeatPasswordEditText.setTextDirection(View.TEXT_DIRECTION_RTL);
          }
          break;
      }
    } catch (Exception e) {
      CommonUtils.log(e);
    }
  }
}
