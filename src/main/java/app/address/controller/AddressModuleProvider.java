package app.address.controller;

import app.address.list.remote.AddressRemoteRepository;

/**
 * Ignores its module and returns a new remote repository on every get.
 */
public final class AddressModuleProvider implements javax.inject.Provider<AddressRemoteRepository> {

    public final AddressModule module;

    public AddressModuleProvider(AddressModule module) {
        this.module = module;
    }

    @Override
    public AddressRemoteRepository get() {
        return new AddressRemoteRepository();
    }
}
