/*
 * Provider that builds a new RegisterPresenterImpl on each get call, using a repository pulled
 * from the wrapped provider. It is raw-typed, so callers receive an Object and must cast it.
 */
package app.account.register;

import javax.inject.Provider;

import app.account.profile.contract.ProfileRepository;

public final class RegisterPresenterProvider implements Provider {

    public final Provider<ProfileRepository> apiProvider;

    public RegisterPresenterProvider(Provider<ProfileRepository> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        return new RegisterPresenterImpl(apiProvider.get());
    }

}
