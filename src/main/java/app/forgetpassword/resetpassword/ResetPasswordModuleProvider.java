/*
 * Every get call builds and returns a new PasswordResetRemoteUseCase, typed only as Object because
 * the Provider is raw.
 */
package app.forgetpassword.resetpassword;

import app.account.passwordreset.remote.PasswordResetRemoteUseCase;

public final class ResetPasswordModuleProvider implements javax.inject.Provider {
  public final ResetPasswordModule module;

  public ResetPasswordModuleProvider(ResetPasswordModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new PasswordResetRemoteUseCase();
  }
}
