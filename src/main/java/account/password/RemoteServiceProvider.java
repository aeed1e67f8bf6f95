/*
 * Injection provider that returns a new network-backed password data source on each get call.
 */
package account.password;

import password.remote.PasswordApiDataSource;

public final class RemoteServiceProvider implements javax.inject.Provider {
	public final ChangePasswordModule module;

	public RemoteServiceProvider(ChangePasswordModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		return new PasswordApiDataSource();
	}
}
