package app.forgetpassword.resetpassword;

import app.common.Presenter;

public interface ResetPasswordPresenter extends Presenter<ResetPasswordView> {

  /**
   * The second argument holds the JSON request body, despite the name uid.
   */
  void resetPassword(String oauth,String uid);
}
