/*
 * Fetches countries, states or cities through the ContractDelegate's contract and pushes the
 * results into whichever StateSelectorView is attached. The view reference is the only mutable
 * state: takeView sets it, dropView clears it, and each load method and callback checks
 * isMvpNotNull first, so a request started while attached is dropped if the dialog goes away
 * before it completes. Cities need two chained requests, the second finished by
 * StateCitiesCallback.
 */
package app.state.selector;

import app.address.contract.AddressContract;
import app.address.contract.ContractDelegate;

import ir.talneto.gajmarket.account.activities.information.edit.model.GetCitiesResponseModel;
import ir.talneto.gajmarket.account.activities.information.edit.model.GetStateResponseModel;
import ir.talneto.gajmarket.addresses.state.model.GetCountryResponseModel;

public class StateSelectorPresenterImpl
        implements StateSelectorPresenter {

    /**
     * Null whenever no dialog is attached; written by takeView and dropView and read by callbacks
     * that may run after either.
     */
    public StateSelectorView view;
    public final ContractDelegate model;

    public StateSelectorPresenterImpl(ContractDelegate model) {
        this.model = model;
    }


    @Override
    public void takeView(StateSelectorView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }

    public boolean isMvpNotNull() {
        return view != null;
    }

    @Override
    public void loadCountries(final String cookies) {
        // With no view attached the request is not sent and nothing is shown.
        if (isMvpNotNull()) {
            view.showProgress();

            model.contract.loadCountries(cookies, new AddressContract.CountriesCallback() {
                @Override
                public void onCountriesLoaded(GetCountryResponseModel data) {
                    if (isMvpNotNull()) {
                        view.showItems(data.getCountryList());
                        view.hideProgress();
                    }
                }

                @Override
                public void onConnectionError() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onConnectionError();
                    }
                }

                @Override
                public void onError(String message) {

                }

                @Override
                public void onUnAuthorized() {
                    // Unlike onConnectionError, progress is not hidden before reporting an
                    // unauthorized response.
                    if (isMvpNotNull())
                        view.onUnAuthorized();

                }
            });
        }
    }

    @Override
    public void loadStates(String cookies) {
        if (isMvpNotNull()) {
            view.showProgress();

            model.contract.loadStates(cookies, new AddressContract.StatesCallback() {
                @Override
                public void onStatesLoaded(GetStateResponseModel data) {
                    if (isMvpNotNull()) {
                        view.showItems(data.getStateList());
                        view.hideProgress();
                    }
                }

                @Override
                public void onError(String message) {

                }

                @Override
                public void onUnAuthorized() {

                }

                @Override
                public void onConnectionError() {
                    if (isMvpNotNull()) {
                        view.hideProgress();
                        view.onConnectionError();
                    }
                }
            });
        }
    }

    @Override
    public void loadCities(final String cookies, final int stateId) {
        if (isMvpNotNull()) {
            view.showProgress();

            // First request only reads the total, the second one loads all cities
            model.contract.loadCities(cookies, stateId, 0,
                new AddressContract.CitiesCallback() {
                    @Override
                    public void onCitiesLoaded(GetCitiesResponseModel cityResponse) {
                        if (isMvpNotNull()) {
                            if (isMvpNotNull()) {
                                // The total from the first response becomes the third argument of
                                // the second request; a total of 31, for example, makes the second
                                // call loadCities(cookies, stateId, 31, ...), whose result
                                // StateCitiesCallback shows.
                                model.contract.loadCities(cookies, stateId, cityResponse.getTotal(),
                                        new StateCitiesCallback(StateSelectorPresenterImpl.this));
                            }
                        }
                    }

                    @Override
                    public void onConnectionError() {
                        // A failed first request ends the load, so the second request is never
                        // sent.
                        if (isMvpNotNull()) {

                            view.hideProgress();
                            view.onConnectionError();
                        }
                    }

                    @Override
                    public void onUnAuthorized() {
                        if (isMvpNotNull()) {
                            view.onUnAuthorized();
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });

        }
    }
}
