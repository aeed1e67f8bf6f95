/*
 * Provider that returns a new AddressSaveRemote on every get call, without consulting the stored
 * AddressModule.
 */
package address.form;

import app.address.save.remote.AddressSaveRemote;
import javax.inject.Provider;

public final class AddressModuleFactory implements Provider {
  public final AddressModule module;

  public AddressModuleFactory(AddressModule module) {
    this.module = module;
  }

  @Override public Object get() {
    return new AddressSaveRemote();
  }
}
