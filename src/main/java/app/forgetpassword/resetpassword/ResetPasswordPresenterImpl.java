package app.forgetpassword.resetpassword;

import app.account.passwordreset.DelegatingPasswordResetUseCase;
import app.account.passwordreset.PasswordResetUseCase;

/**
 * Every callback checks view for null, because results may arrive after dropView.
 */
public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {
  public final DelegatingPasswordResetUseCase interactor;
  public ResetPasswordView view;

  public ResetPasswordPresenterImpl(DelegatingPasswordResetUseCase interactor) {
    this.interactor = interactor;
  }

  /**
   * A view that is not a ResetPasswordView fails here with ClassCastException.
   */
  @Override public void takeView(Object view) {
    this.view = (ResetPasswordView) view;
  }

  @Override public void dropView() {
    this.view = null;
  }

  @Override public void resetPassword(String oauth, String uid) {
    // Failures are passed to the view when one is attached.
    interactor.useCase.requestPasswordReset(oauth,
        new PasswordResetUseCase.ResultCallback() {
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
        }, uid);
  }
}
