/*
 * Presenter contract: each method fetches one list (countries, states or cities) with session
 * cookies.
 */
package app.state.selector;

import app.common.Presenter;

public interface StateSelectorPresenter
        extends Presenter<StateSelectorView> {

    void loadCountries(String cookies);

    void loadStates(String cookies);

    void loadCities(String cookies, int stateId);
}
