/*
 * Runs on the main thread after a history change and asks the presenter's view, if still attached,
 * to reload the history list; the callback must be a RemoveHistoryCallback or the cast in run
 * throws.
 */
package app.search.data.history;

import app.search.RemoveHistoryCallback;
import app.search.SearchContract;
import app.search.data.SearchRepository;

public final class HistorySavedNotifier implements Runnable {


    public final SearchRepository.SaveHistoryCallback callback;

    public HistorySavedNotifier(SearchRepository.SaveHistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SearchContract view = ((RemoveHistoryCallback) callback).presenter.view;
        if (view != null) {
            view.reloadHistory();
        }
    }
}
