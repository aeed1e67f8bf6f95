/*
 * Builds a new StateSelectorPresenterImpl on every get() call, handing it a ContractDelegate
 * freshly taken from modelProvider.
 */
package app.state.selector;

import app.address.contract.ContractDelegate;

public final class PresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ContractDelegate> modelProvider;

    public PresenterFactory(javax.inject.Provider<ContractDelegate> modelProvider) {
       this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        return new StateSelectorPresenterImpl(
                modelProvider.get()
        );
    }
}
