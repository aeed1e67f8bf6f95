package app.forgetpassword.smsverify;

import account.forgetpassword.repository.ForgetPasswordRepositoryDelegate;

/**
 * Each get() builds a new presenter around a fresh interactor.
 */
public final class SmsVerifyPresenterProvider implements javax.inject.Provider {
  public final javax.inject.Provider<ForgetPasswordRepositoryDelegate> interactorProvider;

  public SmsVerifyPresenterProvider(
      javax.inject.Provider<ForgetPasswordRepositoryDelegate> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Object get() {
    return new SmsVerifyPresenterImpl(interactorProvider.get());
  }
}
