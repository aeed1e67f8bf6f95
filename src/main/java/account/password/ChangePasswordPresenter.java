/*
 * Presenter that sends a password change through the forwarding data source and passes each
 * outcome on to the attached view. The view is attached with takeView and cleared with dropView.
 * Every callback checks the view for null, so results that arrive after the view is dropped are
 * discarded.
 */
package account.password;

import ir.talneto.gajmarket.account.activities.change_password.model.ChangePasswordRequestModel;

import java.util.Objects;

import password.service.ForwardingPasswordDataSource;
import password.service.PasswordDataSource;

public class ChangePasswordPresenter implements ChangePasswordContract {

	public ForwardingPasswordDataSource dataSource;
	public ChangePasswordView view;


	public ChangePasswordPresenter(ForwardingPasswordDataSource dataSource) {
		this.dataSource = Objects.requireNonNull(dataSource);
	}

	@Override
	public void changePassword(String cookie, ChangePasswordRequestModel model) {
		dataSource.submit(cookie, model, new PasswordDataSource.PasswordCallback() {
			@Override
			public void onConnectionError() {
				if (view != null)
					view.onConnectionError();
			}

			@Override
			public void onError(String error) {
				if (view != null)
					view.onError(error);
			}

			@Override
			public void onUnAuthorized() {
				if (view != null)
					view.onUnAuthorized();
			}

			@Override
			public void onServerError() {
				// The data source's onServerError is mapped to showServerError on the view; this
				// is the one callback whose name differs between the two sides.
				if (view != null)
					view.showServerError();
			}

			@Override
			public void onSuccess() {
				if (view != null)
					view.showSuccess();
			}
		});
	}

	@Override
	public void dropView() {
		view = null;
	}

	@Override
	public void takeView(ChangePasswordView view) {
		this.view = view;
	}
}
