/*
 * Provider that builds a new EditUserInfoForwarder on every get(), wrapping whatever contract the
 * injected provider returns at that moment.
 */
package app.account.edit.contract;

import javax.inject.Provider;

public final class EditUserInfoForwarderFactory implements Provider<EditUserInfoForwarder> {
  public final Provider<EditUserInfoContract> contractProvider;

  public EditUserInfoForwarderFactory(Provider<EditUserInfoContract> contractProvider) {
    this.contractProvider = contractProvider;
  }

  @Override
  public EditUserInfoForwarder get() {
    return new EditUserInfoForwarder(contractProvider.get());
  }
}
