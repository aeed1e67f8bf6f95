/*
 * Background task that reads every search history row from the database and hands the list to
 * HistoryLoadedNotifier on the main thread, so the query stays off the UI thread while the view
 * update runs on it.
 */
package app.search.data.history;

import android.os.Handler;
import android.os.Looper;

import app.search.data.SearchRepository;
import ir.talneto.gajmarket.data.db.GajMarketDB;
import ir.talneto.gajmarket.search.model.SearchHistoryItem;

import java.util.List;

public final class LoadHistoryTask implements Runnable {

    public final SearchRepository.HistoryCallback callback;

    public LoadHistoryTask(SearchRepository.HistoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // This is a blocking query, so the task must run off the main thread, as
        // LocalSearchRepository arranges through an executor.
        List<SearchHistoryItem> all = GajMarketDB.instance.searchHistoryDao().getAll();

        // Notify data loaded in Main Thread
        Handler handler = new Handler(Looper.getMainLooper());
        HistoryLoadedNotifier notifier = new HistoryLoadedNotifier(callback, all);
        handler.post(notifier);
    }
}
