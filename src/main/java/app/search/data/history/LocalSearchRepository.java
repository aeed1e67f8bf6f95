/*
 * Database-backed history repository: each save or load is handed to a new single-thread executor
 * running SaveHistoryTask or LoadHistoryTask, and results come back on the main thread through the
 * notifiers. Suggestion lookups are not supported here.
 */
package app.search.data.history;

import app.common.ErrorCallback;
import app.search.HistoryCallbackImpl;
import app.search.RemoveHistoryCallback;
import app.search.data.SearchRepository;
import ir.talneto.gajmarket.search.model.SearchHistoryItem;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.NotImplementedException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalSearchRepository implements SearchRepository {

    @Override
    public void saveHistory(SearchHistoryItem item, SaveHistoryCallback callback) {
        // The submitted task deletes the given item from the database and then posts a history
        // reload to the main thread.
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new SaveHistoryTask(item, callback));
        } catch (Exception e) {
            CommonUtils.log(e);

            String message = e.getMessage();
            // The error path reaches the view through the presenter, so the callback must be a
            // RemoveHistoryCallback; any other type throws ClassCastException from inside this
            // catch.
            RemoveHistoryCallback removeCallback = (RemoveHistoryCallback) callback;
            ErrorCallback view = removeCallback.presenter.view;
            if (view != null)
                view.onError(message);
        }
    }

    @Override
    public void loadHistory(HistoryCallback callback) {
        try {

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new LoadHistoryTask(callback));
        } catch (Exception e) {
            CommonUtils.log(e);

            String message = e.getMessage();
            // Same requirement for loads: the callback must be a HistoryCallbackImpl for the error
            // to reach the view.
            HistoryCallbackImpl callbackImpl = (HistoryCallbackImpl) callback;
            ErrorCallback view = callbackImpl.presenter.view;
            if (view != null)
                view.onError(message);
        }
    }

    @Override
    public void loadSuggestions(String searchTerm, SuggestionCallback callback) {
        // Local storage holds no suggestions; callers must go through the suggestions delegate of
        // CompositeSearchRepository instead.
        throw new NotImplementedException();
    }
}
