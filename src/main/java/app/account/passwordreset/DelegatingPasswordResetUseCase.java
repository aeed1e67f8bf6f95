/*
 * Password-reset use case that passes every request, with its token, callback and parameter
 * unchanged, to the wrapped implementation; a null delegate is rejected at construction.
 */
package app.account.passwordreset;

import java.util.Objects;

public class DelegatingPasswordResetUseCase implements PasswordResetUseCase {

    public PasswordResetUseCase delegate;

    public DelegatingPasswordResetUseCase(PasswordResetUseCase delegate) {
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public void requestReset(String authToken, ResultCallback callback, String param) {
        delegate.requestReset(authToken, callback, param);

    }
}
