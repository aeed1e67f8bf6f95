package app.forgetpassword.resetpassword;

import app.account.passwordreset.DelegatingPasswordResetUseCase;

/**
 * Each get() builds a new presenter.
 */
public final class ResetPasswordPresenterProvider implements p.a.a {
  public final p.a.a<DelegatingPasswordResetUseCase> interactorProvider;

  public ResetPasswordPresenterProvider(
      p.a.a<DelegatingPasswordResetUseCase> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Object get() {
    return new ResetPasswordPresenterImpl(interactorProvider.get());
  }
}
