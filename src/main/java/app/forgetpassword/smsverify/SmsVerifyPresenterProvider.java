package app.forgetpassword.smsverify;

import account.forgetpassword.repository.ForgetPasswordRepositoryDelegate;

/**
 * Each get() builds a new presenter around a fresh interactor.
 */
public final class SmsVerifyPresenterProvider implements p.a.a {
  public final p.a.a<ForgetPasswordRepositoryDelegate> interactorProvider;

  public SmsVerifyPresenterProvider(
      p.a.a<ForgetPasswordRepositoryDelegate> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public Object get() {
    return new SmsVerifyPresenterImpl(interactorProvider.get());
  }
}
