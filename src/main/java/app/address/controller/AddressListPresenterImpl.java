/*
 * Mediates between the address list view and its data: loads go through the AddressLoader with a
 * forwarding callback, while deletes build a Retrofit call directly and wrap the result in
 * AddressDeleteCallback and AddressListCallbackAdapter. Every forwarding callback checks the view
 * field first, so results that arrive after dropView are discarded; takeView and dropView must
 * bracket the view's lifetime.
 */
package app.address.controller;

import app.address.list.AddressListCallback;
import app.address.list.AddressListCallbackAdapter;
import app.address.list.AddressLoader;
import app.address.list.AddressSelectCallback;
import app.address.list.remote.AddressDeleteCallback;
import app.address.list.remote.AddressListApi;
import app.address.list.remote.AddressRemoteModule;
import app.network.ApiClient;
import ir.talneto.gajmarket.addresses.model.Addresses;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ErrorUtil;

import java.util.List;

public class AddressListPresenterImpl implements AddressListPresenter {
    public final AddressLoader repository;
    public AddressListView view;

    public AddressListPresenterImpl(AddressLoader repository) {
        this.repository = repository;
    }

    @Override
    public void loadAddresses(String cookies, CommonUtils.AddressType addressType) {
        // Each result is forwarded to the view one to one: loaded addresses, server error text,
        // unauthorized, or connection failure.
        repository.loadAddresses(cookies, addressType, new AddressSelectCallback() {
            @Override
            public void onAddressesLoaded(Addresses addresses) {
                if(view != null)
                    view.showAddresses(addresses);
            }

            @Override
            public void onError(String error) {
                if(view != null)
                    view.onError(error);
            }

            @Override
            public void onUnAuthorized() {
                if(view != null)
                    view.onUnAuthorized();
            }

            @Override
            public void onConnectionError() {
                if(view != null)
                    view.onConnectionError();
            }
        });
    }

    @Override
    public void deleteAddress(String cookies, String addressId) {
        AddressListCallback callback = new AddressListCallback() {
            @Override
            public void onSuccess() {
                if(view != null)
                    view.onAddressDeleted();
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onFieldErrors(List<ErrorUtil.Field> filedErrors) {

            }

            @Override
            public void onUnAuthorized() {
                if(view != null)
                    view.onUnAuthorized();
            }

            @Override
            public void onConnectionError() {
                if(view != null)
                    view.onConnectionError();
            }
        };
        // Without a session cookie the request cannot be authorized
        if (cookies == null) {
            // A null cookie reports onUnAuthorized synchronously, before this method returns, and
            // no request is sent.
            callback.onUnAuthorized();
        } else {
            AddressRemoteModule remoteRepository = repository.fetcher;
            AddressListCallbackAdapter adapter = new AddressListCallbackAdapter(repository, callback);
            // A Retrofit client is requested from ApiClient for each delete with the given
            // cookies; enqueue runs the call asynchronously, and AddressDeleteCallback, holding
            // the repository's fetcher and the adapter around this callback, handles the response.
            ApiClient.getRetrofit(cookies, true).create(AddressListApi.class).deleteAddress(addressId).enqueue(new AddressDeleteCallback(remoteRepository, adapter));
        }
    }

    @Override
    public void takeView(AddressListView view) {
        // Stores the view that receives all later results; a second call replaces the first view.
        this.view = view;
    }

    @Override
    public void dropView() {
        // Clearing the view turns pending callbacks into no-ops instead of letting them touch a
        // destroyed screen.
        view = null;
    }
}
