/*
 * Injection provider that, on each get(), wraps whatever AddressSaver the inner provider supplies
 * in a new AddressSaverWrapper.
 */
package app.address.save;

import javax.inject.Provider;

public final class AddressSaverProvider implements Provider {

  public final Provider<AddressSaver> provider;

  public AddressSaverProvider(Provider<AddressSaver> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return new AddressSaverWrapper(provider.get());
  }

}
