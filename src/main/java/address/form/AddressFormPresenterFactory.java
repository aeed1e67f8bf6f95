/*
 * Provider that builds a new AddressFormPresenter on each get call, asking repositoryProvider for
 * the AddressSaverWrapper each time.
 */
package address.form;

import app.address.save.AddressSaverWrapper;
import javax.inject.Provider;

public final class AddressFormPresenterFactory implements Provider {
  public final Provider<AddressSaverWrapper> repositoryProvider;

  public AddressFormPresenterFactory(Provider<AddressSaverWrapper> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override public Object get() {
    final AddressSaverWrapper repository = repositoryProvider.get();
    return new AddressFormPresenter(repository);
  }
}
