/*
 * Returns a newly constructed AddressRemoteModule on each get call, so every caller receives its
 * own instance.
 */
package app.address.controller;

import app.address.list.remote.AddressRemoteModule;

public final class AddressModuleProvider implements javax.inject.Provider<AddressRemoteModule> {

    public final AddressModule module;

    public AddressModuleProvider(AddressModule module) {
        this.module = module;
    }

    @Override
    public AddressRemoteModule get() {
        return new AddressRemoteModule();
    }
}
