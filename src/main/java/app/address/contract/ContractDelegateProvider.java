/*
 * Builds a new ContractDelegate on every get() call, wrapping whatever AddressContract the
 * injected provider returns at that moment.
 */
package app.address.contract;

import javax.inject.Provider;

public final class ContractDelegateProvider implements Provider {
    public final Provider<AddressContract> contractProvider;

    public ContractDelegateProvider(Provider<AddressContract> contractProvider) {
        this.contractProvider = contractProvider;
    }

    @Override
    public Object get() {
        return new ContractDelegate(contractProvider.get());
    }
}
