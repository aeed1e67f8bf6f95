/*
 * Each get call builds a new ResetPasswordPresenterImpl around an interactor obtained from the
 * injected provider. Being a raw Provider, it returns Object, so callers must cast the result.
 */
package app.forgetpassword.resetpassword;

import app.account.passwordreset.DelegatingPasswordResetUseCase;

public final class ResetPasswordPresenterProvider implements javax.inject.Provider {
  public final javax.inject.Provider<DelegatingPasswordResetUseCase> interactorProvider;

  public ResetPasswordPresenterProvider(
      javax.inject.Provider<DelegatingPasswordResetUseCase> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Object get() {
    return new ResetPasswordPresenterImpl(interactorProvider.get());
  }
}
