/*
 * Presenter for the search screen. It holds a required CompositeSearchRepository and the current
 * view, which may be null. loadHistory asks the history repository to load and answers through
 * HistoryCallbackImpl.
 */
package app.search;

import java.util.Objects;

import app.common.Presenter;
import app.search.data.CompositeSearchRepository;

public class SearchPresenter implements Presenter {


    public SearchContract view;
    public final CompositeSearchRepository model;

    public SearchPresenter(CompositeSearchRepository model) {
        // A null repository fails here with a NullPointerException instead of at first use.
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
        model.history.loadHistory(new HistoryCallbackImpl(this));
    }

}
