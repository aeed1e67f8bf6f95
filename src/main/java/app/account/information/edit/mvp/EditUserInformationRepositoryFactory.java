/*
 * Raw javax.inject.Provider whose get builds a fresh EditUserInfoRemoteDataSource on every call.
 * The module passed to the constructor is stored in a public field.
 */
package app.account.information.edit.mvp;

import app.account.edit.remote.EditUserInfoRemoteDataSource;

// Provider of the remote data source

public final class EditUserInformationRepositoryFactory implements javax.inject.Provider {

    public final EditUserInformationModule module;

    public EditUserInformationRepositoryFactory(EditUserInformationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new EditUserInfoRemoteDataSource();
    }
}
