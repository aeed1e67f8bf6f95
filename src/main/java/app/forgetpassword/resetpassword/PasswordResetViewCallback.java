/*
 * Adds a no-argument success method to the ResultCallback of the reset use case, which this
 * interface also inherits.
 */
package app.forgetpassword.resetpassword;

import app.account.passwordreset.PasswordResetUseCase;

/**
 * The reset callback the remote use case reports success to.
 */
public interface PasswordResetViewCallback extends PasswordResetUseCase.ResultCallback {
  void onPasswordReset();
}
