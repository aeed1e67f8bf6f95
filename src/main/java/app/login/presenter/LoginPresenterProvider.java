/*
 * Builds a new LoginPresenterImpl on every get(), using the delegate the injected provider yields
 * at that moment; the raw Provider type hands callers an Object.
 */
package app.login.presenter;

import app.orders.api.OrderRepositoryDelegate;
import javax.inject.Provider;

public final class LoginPresenterProvider implements Provider {
  public final Provider<OrderRepositoryDelegate> repositoryProvider;

  public LoginPresenterProvider(Provider<OrderRepositoryDelegate> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new LoginPresenterImpl(repositoryProvider.get());
  }
}
