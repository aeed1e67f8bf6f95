/*
 * Provider whose get returns a new ProfileRemoteDataSource on each call, holding the LoginModule
 * it was built with.
 */
package app.login;

import javax.inject.Provider;

import app.account.profile.remote.ProfileRemoteDataSource;

public final class LoginRemoteFactory implements Provider {
  public final LoginModule module;

  public LoginRemoteFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new ProfileRemoteDataSource();
  }
}
