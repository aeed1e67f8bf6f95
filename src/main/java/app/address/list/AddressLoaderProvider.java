/*
 * Injection provider that builds a new AddressLoader on each get(), around whatever
 * AddressRemoteModule the wrapped provider supplies.
 */
package app.address.list;

import app.address.list.remote.AddressRemoteModule;

import javax.inject.Provider;

public final class AddressLoaderProvider implements Provider {

    public final Provider<AddressRemoteModule> provider;

    public AddressLoaderProvider(Provider<AddressRemoteModule> addressRemoteModuleProvider) {
        this.provider = addressRemoteModuleProvider;
    }

    /**
     * Returns Object because the raw Provider type is implemented, so callers must cast to
     * AddressLoader.
     */
    @Override
    public Object get() {
        AddressRemoteModule addressRemoteModule = provider.get();
        return new AddressLoader(addressRemoteModule);
    }
}
