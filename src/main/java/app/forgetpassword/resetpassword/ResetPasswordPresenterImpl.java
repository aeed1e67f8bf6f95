/*
 * Sends a password reset request through the use case held by the delegating interactor and relays
 * the outcome to the attached view. takeView attaches a view and dropView detaches it. Results
 * that arrive while no view is attached are discarded, so a view must be attached before the
 * response comes back for anything to be shown.
 */
package app.forgetpassword.resetpassword;

import app.account.passwordreset.DelegatingPasswordResetUseCase;
import app.account.passwordreset.PasswordResetUseCase;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {
  public final DelegatingPasswordResetUseCase interactor;
  /**
   * Null before takeView and after dropView. Each callback reads this field when the result
   * arrives, not when the request is made, so a view attached in between still receives the
   * result.
   */
  public ResetPasswordView view;

  public ResetPasswordPresenterImpl(DelegatingPasswordResetUseCase interactor) {
    this.interactor = interactor;
  }

  @Override public void takeView(ResetPasswordView view) {
    this.view = view;
  }

  @Override public void dropView() {
    this.view = null;
  }

  @Override public void resetPassword(String cookies, String body) {
    // The outcome and failures are passed to the view when one is attached.
    interactor.delegate.requestReset(cookies,
        new PasswordResetViewCallback() {
          @Override
          public void onPasswordReset() {
            if (view != null) {
              view.onPasswordReset();
            }
          }
          @Override
          public void onError(String message) {
            if (view != null) {
              view.onError(message);
            }
          }

          @Override
          public void onUnAuthorized() {
            if (view != null) {
              view.onUnAuthorized();
            }
          }

          @Override
          public void onConnectionError() {
            if (view != null) {
              view.onConnectionError();
            }
          }
        }, body);
  }
}
