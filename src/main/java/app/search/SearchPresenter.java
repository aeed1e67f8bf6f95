package app.search;

import ir.talneto.gajmarket.utils.NotImplementedException;

import java.util.Objects;

import app.common.Presenter;
import app.search.data.CompositeSearchRepository;
import app.search.data.SearchRepository;

/**
 * Holds the current view, which may be null between dropView and takeView.
 */
public class SearchPresenter implements Presenter {


    public SearchContract view;
    public final CompositeSearchRepository model;

    public SearchPresenter(CompositeSearchRepository model) {
        // The repository is required, so a null model fails at construction rather than on the
        // first load.
        this.model = Objects.requireNonNull(model);
    }

    @Override
    public void takeView(Object view) {
        this.view = (SearchContract) view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    public void loadHistory() {
        model.history.loadHistory(new SearchRepository.HistoryCallback() {
            @Override
            public void onUnAuthorized() {
                throw new NotImplementedException();
            }

            @Override
            public void onError(String error) {
                // The error reaches the user only while a view is attached. Otherwise it is
                // dropped.
                if (view != null)
                    view.onError(error);
            }

            @Override
            public void onConnectionError() {
                throw new NotImplementedException();
            }
        });
    }

}
