/*
 * Connects the SMS verification screen to the forget-password repository, reached through the
 * delegate. verifyCode checks an entered code and requestCode asks for a new one; each passes the
 * oAuth string, a callback and the JSON data to the repository. Every callback forwards to the
 * view only while one is attached through takeView, so results that arrive after dropView are
 * discarded.
 */
package app.forgetpassword.smsverify;

import account.forgetpassword.repository.ForgetPasswordRepository;
import account.forgetpassword.repository.ForgetPasswordRepositoryDelegate;

import ir.talneto.gajmarket.account.fragments.login.forgetPassword.model.ForgetPassword;

public class SmsVerifyPresenterImpl implements SmsVerifyPresenter {

  public final ForgetPasswordRepositoryDelegate interactor;
  /**
   * Read inside each callback at the moment the repository reports, so whichever view is attached
   * then, if any, gets the result.
   */
  public SmsVerifyView view;

  public SmsVerifyPresenterImpl(ForgetPasswordRepositoryDelegate interactor) {
    this.interactor = interactor;
  }

  @Override public void takeView(SmsVerifyView view) {
    this.view = view;
  }

  @Override public void dropView() {
    this.view = null;
  }

  @Override public void verifyCode(String oAuth, String data) {
    // This callback passes the verification outcome and every failure on to the view.
    interactor.repository.verifyCode(oAuth,
        new SmsVerifyPresenter.SmsVerifyCallbackImpl() {
          @Override public void onUserNotFound() {
            if (view != null) {
              view.onUserNotFound();
            }
          }
          @Override public void onVerifySuccess() {
            if (view != null) {
              view.onVerifySuccess();
            }
          }
          @Override public void onError(String message) {
            if (view != null) {
              view.onError(message);
            }
          }

          @Override public void onUnAuthorized() {
            if (view != null) {
              view.onUnAuthorized();
            }
          }

          @Override public void onConnectionError() {
            if (view != null) {
              view.onConnectionError();
            }
          }
        }, data);
  }

  @Override public void requestCode(String oAuth, String data) {
    interactor.repository.requestRecovery(oAuth,
        new ForgetPasswordRepository.RecoveryCallback() {
          @Override
          public void onRecoverySuccess(ForgetPassword forgetPasswordModel) {
            if (view != null) {
              view.onCodeSent();
            }
          }

          @Override public void onRecoveryFailed() {
            if (view != null) {
              view.onUserNotFound();
            }
          }

          @Override public void onError(String message) {
            if (view != null) {
              view.onError(message);
            }
          }

          @Override public void onUnAuthorized() {
            if (view != null) {
              view.onUnAuthorized();
            }
          }

          @Override public void onConnectionError() {
            if (view != null) {
              view.onConnectionError();
            }
          }
        }, data);
  }
}
