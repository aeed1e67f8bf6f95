/*
 * Provider whose get returns a new EmptyProfileDataSource on each call, holding the LoginModule it
 * was built with.
 */
package app.login;

import javax.inject.Provider;

import app.account.profile.empty.EmptyProfileDataSource;

public final class LoginRepositoryFactory implements Provider {
  public final LoginModule module;

  public LoginRepositoryFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new EmptyProfileDataSource();
  }
}
