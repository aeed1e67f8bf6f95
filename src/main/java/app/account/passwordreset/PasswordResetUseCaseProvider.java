/*
 * Provider that, on each get call, wraps whatever use case the inner provider yields in a new
 * DelegatingPasswordResetUseCase.
 */
package app.account.passwordreset;

import javax.inject.Provider;

public final class PasswordResetUseCaseProvider implements Provider {
    public final Provider<PasswordResetUseCase> delegateProvider;

    public PasswordResetUseCaseProvider(Provider<PasswordResetUseCase> delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    public DelegatingPasswordResetUseCase get() {
        return new DelegatingPasswordResetUseCase(this.delegateProvider.get());
    }
}
