package app.search.data.history;

import app.search.HistoryCallbackImpl;
import app.search.SearchContract;
import app.search.data.SearchRepository;
import ir.talneto.gajmarket.search.model.SearchHistoryItem;

import java.util.List;

/**
 * Notifies data loaded to the presenter in Main Thread. This class run in main thread and is
 * called from "LoadHistoryTask".
 */
public final class HistoryLoadedNotifier implements Runnable {

    public final SearchRepository.HistoryCallback callback;
    /**
     * The view receives this list exactly as the DAO returned it; nothing here copies it.
     */
    public final List<SearchHistoryItem> history;

    public HistoryLoadedNotifier(SearchRepository.HistoryCallback callback, List<SearchHistoryItem> history) {
        this.callback = callback;
        this.history = history;
    }

    @Override
    public void run() {
        SearchContract view = ((HistoryCallbackImpl) callback).presenter.view;
        if (view != null) {
            view.showHistory(history);
        }
    }
}
