package password.service;

public final class ForwardingDataSourceProvider implements p.a.a {
	public final p.a.a<PasswordDataSource> provider;

	public ForwardingDataSourceProvider(p.a.a<PasswordDataSource> provider) {
		this.provider = provider;
	}

	@Override
	public Object get() {
		return new ForwardingPasswordDataSource(provider.get());
	}
}
