package account.password;

import password.remote.PasswordApiDataSource;

public final class RemoteServiceProvider implements p.a.a {
	public final ChangePasswordModule module;

	public RemoteServiceProvider(ChangePasswordModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		return new PasswordApiDataSource();
	}
}
