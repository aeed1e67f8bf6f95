/*
 * Creates a new AddressListPresenterImpl on every get call, each with an AddressLoader taken from
 * the wrapped provider, so this class never hands out a shared presenter.
 */
package app.address.controller;

import app.address.list.AddressLoader;

public final class AddressListPresenterProvider implements javax.inject.Provider<AddressListPresenter> {

    public final javax.inject.Provider<AddressLoader> repositoryProvider;

    public AddressListPresenterProvider(javax.inject.Provider<AddressLoader> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AddressListPresenter get() {
        AddressLoader repository = repositoryProvider.get();
        return new AddressListPresenterImpl(repository);
    }
}
