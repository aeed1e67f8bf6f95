package app.state.selector;

import app.address.contract.ContractDelegate;

/**
 * Each get() builds a new StateSelectorPresenterImpl from the ContractDelegate that modelProvider
 * supplies.
 */
public final class PresenterFactory implements p.a.a {
    public final p.a.a<ContractDelegate> modelProvider;

    public PresenterFactory(p.a.a<ContractDelegate> modelProvider) {
       this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        return new StateSelectorPresenterImpl(
                modelProvider.get()
        );
    }
}
