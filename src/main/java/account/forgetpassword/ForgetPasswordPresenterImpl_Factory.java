/*
 * Dagger provider for the presenter: each get() asks its provider for the repository delegate and
 * constructs a fresh presenter around it, with no caching in this class.
 */
package account.forgetpassword;

import javax.inject.Provider;

import account.forgetpassword.repository.ForgetPasswordRepositoryDelegate;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgetPasswordPresenterImpl_Factory implements Provider {
  public final Provider<ForgetPasswordRepositoryDelegate> repositoryProvider;

  public ForgetPasswordPresenterImpl_Factory(Provider<ForgetPasswordRepositoryDelegate> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new ForgetPasswordPresenterImpl(repositoryProvider.get());
  }
}
