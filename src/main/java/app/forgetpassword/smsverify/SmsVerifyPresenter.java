package app.forgetpassword.smsverify;

import app.common.Presenter;

/**
 * In both methods, data is a JSON request body as text.
 */
public interface SmsVerifyPresenter extends Presenter<SmsVerifyView> {

  void verifyCode(String oAuth, String data);

  void requestCode(String oAuth, String data);
}
