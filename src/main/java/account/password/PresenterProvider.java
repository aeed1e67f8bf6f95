package account.password;

import password.service.ForwardingPasswordDataSource;

/**
 * Builds a new ChangePasswordPresenter on every get, over the provided data source.
 */
public final class PresenterProvider implements p.a.a {
	public final p.a.a<ForwardingPasswordDataSource> provider;

	public PresenterProvider(p.a.a<ForwardingPasswordDataSource> provider) {
		this.provider = provider;
	}

	@Override
	public Object get() {
		return new ChangePasswordPresenter(provider.get());
	}
}
