/*
 * SMS verification view: the error callbacks plus user-not-found, code-sent and verified
 * notifications.
 */
package app.forgetpassword.smsverify;

import app.common.ErrorCallback;

public interface SmsVerifyView extends ErrorCallback {

  void onUserNotFound();

  void onCodeSent();

  void onVerifySuccess();
}
