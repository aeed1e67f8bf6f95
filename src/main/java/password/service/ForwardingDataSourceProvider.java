/*
 * Injection provider that, on each get, wraps the password data source supplied by the inner
 * provider in a new forwarding data source.
 */
package password.service;

public final class ForwardingDataSourceProvider implements javax.inject.Provider {
	public final javax.inject.Provider<PasswordDataSource> provider;

	public ForwardingDataSourceProvider(javax.inject.Provider<PasswordDataSource> provider) {
		this.provider = provider;
	}

	@Override
	public Object get() {
		return new ForwardingPasswordDataSource(provider.get());
	}
}
