/*
 * Declares the asynchronous address lookups for countries, states and cities. Each method takes an
 * auth token and a callback. Results come back only through that callback: its own method delivers
 * the response model, and the error methods come from ErrorCallback.
 */
package app.address.contract;

import app.common.ErrorCallback;

import ir.talneto.gajmarket.account.activities.information.edit.model.GetCitiesResponseModel;
import ir.talneto.gajmarket.account.activities.information.edit.model.GetStateResponseModel;
import ir.talneto.gajmarket.addresses.state.model.GetCountryResponseModel;

public interface AddressContract {
    interface CountriesCallback extends ErrorCallback {
        void onCountriesLoaded(GetCountryResponseModel data);
    }

    void loadCountries(String token, CountriesCallback callback);

    interface StatesCallback extends ErrorCallback {
        void onStatesLoaded(GetStateResponseModel data);
    }

    void loadStates(String token, StatesCallback callback);

    interface CitiesCallback extends ErrorCallback {
        void onCitiesLoaded(GetCitiesResponseModel data);
    }

    void loadCities(String token, int stateId, int size, CitiesCallback callback);
}
