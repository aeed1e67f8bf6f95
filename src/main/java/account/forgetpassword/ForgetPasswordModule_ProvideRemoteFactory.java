/*
 * Dagger provider for the repository: each get() checks that the module is present, then builds a
 * new Retrofit-backed repository, so no instance is cached by this class.
 */
package account.forgetpassword;

import javax.inject.Provider;

import account.forgetpassword.repository.remote.RetrofitForgetPasswordRepository;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgetPasswordModule_ProvideRemoteFactory implements Provider {
  public final ForgetPasswordModule module;

  public ForgetPasswordModule_ProvideRemoteFactory(ForgetPasswordModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Preconditions.checkNotNull(module);
    return new RetrofitForgetPasswordRepository();
  }
}
