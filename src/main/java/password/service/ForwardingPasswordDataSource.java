/*
 * Password data source that passes each submit call unchanged to its delegate. The constructor
 * rejects a null delegate with a NullPointerException.
 */
package password.service;

import ir.talneto.gajmarket.account.activities.change_password.model.ChangePasswordRequestModel;

import java.util.Objects;

public class ForwardingPasswordDataSource implements PasswordDataSource {
	public PasswordDataSource delegate;

	public ForwardingPasswordDataSource(PasswordDataSource delegate) {
		this.delegate = Objects.requireNonNull(delegate);
	}

	@Override
	public void submit(String cookie, ChangePasswordRequestModel model, PasswordCallback callback) {
		delegate.submit(cookie, model, callback);
	}
}
