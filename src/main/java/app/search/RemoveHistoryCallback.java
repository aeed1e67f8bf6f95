/*
 * Callback used when a search history entry is removed through the history repository. An error
 * message is passed to the presenter's current view, and dropped when no view is attached, as
 * after the fragment is destroyed.
 */
package app.search;

import ir.talneto.gajmarket.utils.NotImplementedException;

import app.search.data.SearchRepository;

public class RemoveHistoryCallback implements SearchRepository.SaveHistoryCallback {

    public final SearchPresenter presenter;

    public RemoveHistoryCallback(SearchPresenter presenter) {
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
        throw new NotImplementedException();
    }
}
