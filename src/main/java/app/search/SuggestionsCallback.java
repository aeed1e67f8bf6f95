/*
 * Receives the outcome of a suggestions request made while typing. It passes errors and connection
 * errors to the presenter's view, and skips both when no view is attached, as after the fragment
 * is destroyed.
 */
package app.search;

import ir.talneto.gajmarket.utils.NotImplementedException;

import app.search.data.SearchRepository;

public class SuggestionsCallback implements SearchRepository.SuggestionCallback {

    public final SearchPresenter presenter;

    public SuggestionsCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUnAuthorized() {
        throw new NotImplementedException();
    }

    @Override
    public void onError(String error) {
        if (presenter.view != null)
            presenter.view.onError(error);
    }

    @Override
    public void onConnectionError() {
        if (presenter.view != null)
            presenter.view.onConnectionError();
    }
}
