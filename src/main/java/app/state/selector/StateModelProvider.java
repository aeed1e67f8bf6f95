/*
 * Supplies a new AddressRemoteDataSource instance every time get() is called.
 */
package app.state.selector;

import app.address.remote.AddressRemoteDataSource;

public final class StateModelProvider implements javax.inject.Provider {
    public final StateSelectorModule module;

    public StateModelProvider(StateSelectorModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new AddressRemoteDataSource();
    }
}
