package app.forgetpassword.smsverify;

import account.forgetpassword.repository.ForgetPasswordRepository;
import app.common.Presenter;

/**
 * In both methods, data is a JSON request body as text.
 */
public interface SmsVerifyPresenter extends Presenter<SmsVerifyView> {

  void verifyCode(String oAuth, String data);

  void requestCode(String oAuth, String data);

  /**
   * The verification callback the remote repository reports to: the error channels plus the
   * two outcomes of checking the code.
   */
  interface SmsVerifyCallbackImpl extends ForgetPasswordRepository.VerifyCallback {
    void onUserNotFound();

    void onVerifySuccess();
  }
}
