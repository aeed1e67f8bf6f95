/*
 * Handles the second city request of the presenter's two-step city load: on success it shows the
 * city list and hides progress, and on a connection error it hides progress and asks the view to
 * offer a retry. Each branch first checks that a view is still attached, so responses arriving
 * after the dialog is detached are dropped.
 */
package app.state.selector;

import app.address.contract.AddressContract;

import ir.talneto.gajmarket.account.activities.information.edit.model.GetCitiesResponseModel;

public class StateCitiesCallback implements AddressContract.CitiesCallback{

    public final StateSelectorPresenterImpl presenter;

    public StateCitiesCallback(StateSelectorPresenterImpl stateSelectorPresenter){
        this.presenter = stateSelectorPresenter;
    }

    @Override
    public void onCitiesLoaded(GetCitiesResponseModel cities) {

        if (presenter.isMvpNotNull()){
            presenter.view.showItems(cities.getCityList());
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onConnectionError() {
        if (presenter.isMvpNotNull()){
            presenter.view.hideProgress();
            presenter.view.onConnectionError();
        }
    }

    @Override
    public void onUnAuthorized() {
        if (presenter.isMvpNotNull()){
            presenter.view.onUnAuthorized();
        }
    }

    @Override
    public void onError(String message) {
        if (presenter.isMvpNotNull()){
            presenter.view.hideProgress();
        }
    }
}
