package app.account.information.edit.mvp;

import app.account.edit.contract.EditUserInfoForwarder;

// Provider Of EditUserInformationPresenterImpl

public final class EditUserInformationPresenterFactory implements p.a.a {


    public final p.a.a<EditUserInfoForwarder> interactorProvider;

    public EditUserInformationPresenterFactory(p.a.a<EditUserInfoForwarder> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public Object get() {
        // The interactor provider is asked on every get call, and each call builds a new
        // presenter.
        EditUserInfoForwarder interactor = interactorProvider.get();
        return new EditUserInformationPresenterImpl(interactor);
    }
}
