/*
 * Holds the logout interactor delegate and the currently attached ProfileView. takeView replaces
 * any attached view outright and casts its argument, so passing anything that is not a ProfileView
 * throws ClassCastException.
 */
package app.profile.view;

import app.common.Presenter;
import app.account.logout.LogoutInteractorDelegate;

public class ProfilePresenter implements Presenter {

    public LogoutInteractorDelegate repository;
    public ProfileView view;

    public ProfilePresenter(LogoutInteractorDelegate repository) {
        this.repository = repository;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void takeView(Object v) {
        view = (ProfileView) v;
    }
}
