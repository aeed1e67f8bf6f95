/*
 * Injection provider that builds a new change-password presenter on each get, wrapping the data
 * source obtained from the supplied provider.
 */
package account.password;

import password.service.ForwardingPasswordDataSource;

public final class PresenterProvider implements javax.inject.Provider {
	public final javax.inject.Provider<ForwardingPasswordDataSource> provider;

	public PresenterProvider(javax.inject.Provider<ForwardingPasswordDataSource> provider) {
		this.provider = provider;
	}

	@Override
	public Object get() {
		return new ChangePasswordPresenter(provider.get());
	}
}
