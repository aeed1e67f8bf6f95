/*
 * Dagger provider that wraps the repository returned by its inner provider in a new delegate on
 * every get(), without caching.
 */
package account.forgetpassword.repository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgetPasswordRepositoryDelegate_Factory implements Provider {
  public final Provider<ForgetPasswordRepository> repositoryProvider;

  public ForgetPasswordRepositoryDelegate_Factory(Provider<ForgetPasswordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new ForgetPasswordRepositoryDelegate(repositoryProvider.get());
  }
}
