/*
 * Reset screen view: the shared error callbacks plus a notification that the reset succeeded.
 */
package app.forgetpassword.resetpassword;

import app.common.ErrorCallback;

public interface ResetPasswordView extends ErrorCallback {
  void onPasswordReset();
}
