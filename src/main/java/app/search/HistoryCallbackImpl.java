/*
 * Passes search-history load errors on to the search presenter's view.
 */
package app.search;

import ir.talneto.gajmarket.utils.NotImplementedException;

import app.search.data.SearchRepository;

/**
 * The history load callback. The loaded list goes from HistoryLoadedNotifier straight to the
 * presenter's view; errors reach that view only while it is attached.
 */
public class HistoryCallbackImpl implements SearchRepository.HistoryCallback {
    public final SearchPresenter presenter;

    public HistoryCallbackImpl(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUnAuthorized() {
        throw new NotImplementedException();
    }

    @Override
    public void onError(String error) {
        // A null view means no screen is attached, and the error is then dropped.
        if (presenter.view != null)
            presenter.view.onError(error);
    }

    @Override
    public void onConnectionError() {
        throw new NotImplementedException();
    }
}
