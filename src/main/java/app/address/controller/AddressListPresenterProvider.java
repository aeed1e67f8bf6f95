package app.address.controller;

import app.address.list.AddressLoader;

/**
 * Builds a new presenter on every get, each with the loader its provider returns.
 */
public final class AddressListPresenterProvider implements p.a.a<AddressListPresenter> {

    public final p.a.a<AddressLoader> repositoryProvider;

    public AddressListPresenterProvider(p.a.a<AddressLoader> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AddressListPresenter get() {
        AddressLoader repository = repositoryProvider.get();
        return new AddressListPresenterImpl(repository);
    }
}
