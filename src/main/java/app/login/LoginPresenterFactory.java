/*
 * Provider whose get builds a new LoginPresenterImpl on each call, asking the injected repository
 * provider for its ProfileRepository each time.
 */
package app.login;

import javax.inject.Provider;

import app.account.profile.contract.ProfileRepository;

public final class LoginPresenterFactory implements Provider {
  public final Provider<ProfileRepository> repositoryProvider;

  public LoginPresenterFactory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new LoginPresenterImpl(repositoryProvider.get());
  }
}
