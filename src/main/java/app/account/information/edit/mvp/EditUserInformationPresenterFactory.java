/*
 * Raw javax.inject.Provider that builds a new EditUserInformationPresenterImpl on each get call.
 * It asks interactorProvider for a forwarder every time, and the presenter constructor rejects a
 * null forwarder with a NullPointerException.
 */
package app.account.information.edit.mvp;

import app.account.edit.contract.EditUserInfoForwarder;

// Provider Of EditUserInformationPresenterImpl

public final class EditUserInformationPresenterFactory implements javax.inject.Provider {


    public final javax.inject.Provider<EditUserInfoForwarder> interactorProvider;

    public EditUserInformationPresenterFactory(javax.inject.Provider<EditUserInfoForwarder> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public Object get() {
        EditUserInfoForwarder interactor = interactorProvider.get();
        return new EditUserInformationPresenterImpl(interactor);
    }
}
