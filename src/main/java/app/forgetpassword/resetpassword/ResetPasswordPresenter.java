package app.forgetpassword.resetpassword;

import app.common.Presenter;

public interface ResetPasswordPresenter extends Presenter<ResetPasswordView> {

  /**
   * body is the JSON request body.
   */
  void resetPassword(String cookies, String body);
}
