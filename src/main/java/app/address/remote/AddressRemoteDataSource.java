/*
 * Implements AddressContract over HTTP. Each load builds a Retrofit client for the given token,
 * creates the AddressApi service and enqueues the call with an ApiCallback. The anonymous
 * callbacks turn ApiCallback outcomes into contract callbacks: a success delivers the response
 * body, an unauthenticated reply maps to onUnAuthorized, and every other outcome maps to
 * onConnectionError. Nothing is kept between calls, so a new client and service are built for each
 * request.
 */
package app.address.remote;

import app.address.contract.AddressContract;
import app.network.ApiCallback;

import app.network.ApiClient;

import ir.talneto.gajmarket.account.activities.information.edit.model.GetCitiesResponseModel;
import ir.talneto.gajmarket.account.activities.information.edit.model.GetStateResponseModel;
import ir.talneto.gajmarket.addresses.state.model.GetCountryResponseModel;
import ir.talneto.gajmarket.data.models.ClientError;
import ir.talneto.gajmarket.data.models.ServerError;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.internal.EverythingIsNonNull;

@EverythingIsNonNull
public class AddressRemoteDataSource implements AddressContract {
    /**
     * The class has no fields, so each call depends only on its token and arguments.
     */
    public AddressRemoteDataSource() {
    }

    @Override
    public void loadCountries(String token, CountriesCallback callback) {
        // A client is built per call from the token, so a changed token applies to the next load
        // without recreating this object. The second argument is false for every lookup here.
        ApiClient.getRetrofit(token, false)
                .create(AddressApi.class)
                .getCountries().enqueue(new ApiCallback<GetCountryResponseModel>() {
            // The parsed body goes to the caller as it is; no mapping happens here.
            @Override
            public void success(Response<GetCountryResponseModel> response) {
                // Every failure hook also reaches the callback. Server, client and unexpected
                // errors are reported as connection errors.
                callback.onCountriesLoaded(response.body());
            }

            @Override
            public void unexpectedError(String errorMessage) {
                // The error message is discarded, so callers see only a connection error.
                callback.onConnectionError();
            }

            @Override
            public void networkError(IOException exception) {
                callback.onConnectionError();
            }

            // The response object is not examined; reaching this hook is enough to report
            // onUnAuthorized.
            @Override
            public void unauthenticated(Response<?> response) {
                callback.onUnAuthorized();
            }

            @Override
            public void serverError(Response<?> response, ServerError serverErrorData) {
                callback.onConnectionError();
            }

            @Override
            public void clientError(Response<?> response, ClientError clientErrorData) {
                callback.onConnectionError();
            }
        });
    }

    @Override
    public void loadStates(String token, StatesCallback callback) {
        // Follows the same flow as loadCountries but uses the states endpoint; the result goes to
        // onStatesLoaded and failures map the same way.
        ApiClient.getRetrofit(token, false).create(AddressApi.class).getStates().enqueue(
                new ApiCallback<GetStateResponseModel>() {
                    @Override
                    public void success(Response<GetStateResponseModel> response) {
                        callback.onStatesLoaded(response.body());
                    }

                    @Override
                    public void unexpectedError(String errorMessage) {
                        callback.onConnectionError();
                    }

                    // An IOException, such as a dropped connection, becomes onConnectionError, and
                    // the exception itself is not passed on.
                    @Override
                    public void networkError(IOException exception) {
                        callback.onConnectionError();
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        callback.onUnAuthorized();
                    }

                    @Override
                    public void serverError(Response<?> response, ServerError serverErrorData) {
                        callback.onConnectionError();
                    }

                    @Override
                    public void clientError(Response<?> response, ClientError clientErrorData) {
                        callback.onConnectionError();
                    }
                }
        );
    }

    @Override
    public void loadCities(String token, int stateId, int size, CitiesCallback callback) {
        // The from value is fixed at 0, so each call asks for the first page of size cities in
        // stateId.
        ApiClient.getRetrofit(token, false).create(AddressApi.class).getCities(0, size, stateId).enqueue(
                new ApiCallback<GetCitiesResponseModel>() {
                    // For stateId 5 and size 20, the request carries from=0, size=20 and
                    // stateId=5, and the parsed body arrives here.
                    @Override
                    public void success(Response<GetCitiesResponseModel> response) {
                        callback.onCitiesLoaded(response.body());
                    }

                    @Override
                    public void unexpectedError(String errorMessage) {
                        callback.onConnectionError();
                    }

                    @Override
                    public void networkError(IOException exception) {
                        callback.onConnectionError();
                    }

                    @Override
                    public void unauthenticated(Response<?> response) {
                        // This is the only path that reports an auth failure. Server and client
                        // errors are reported as connection errors.
                        callback.onUnAuthorized();
                    }

                    @Override
                    public void serverError(Response<?> response, ServerError serverErrorData) {
                        callback.onConnectionError();
                    }

                    // Client errors and their ClientError data are also reduced to
                    // onConnectionError.
                    @Override
                    public void clientError(Response<?> response, ClientError clientErrorData) {
                        callback.onConnectionError();
                    }
                }
        );
    }
}
