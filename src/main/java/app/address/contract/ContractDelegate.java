/*
 * Wraps another AddressContract and forwards every call to it unchanged, with the same token,
 * arguments and callback, so callers can hold this class while the real loader is supplied at
 * construction.
 */
package app.address.contract;

import java.util.Objects;

public class ContractDelegate implements AddressContract {
    public final AddressContract contract;

    public ContractDelegate(AddressContract contract) {
        // A null contract fails here with NullPointerException rather than at the first load call.
        this.contract = Objects.requireNonNull(contract);
    }

    @Override
    public void loadCountries(String token, CountriesCallback callback) {
        contract.loadCountries(token, callback);
    }

    @Override
    public void loadStates(String token, StatesCallback callback) {
        contract.loadStates(token, callback);
    }

    @Override
    public void loadCities(String token, int stateId, int size, CitiesCallback callback) {
        contract.loadCities(token, stateId, size, callback);
    }
}
