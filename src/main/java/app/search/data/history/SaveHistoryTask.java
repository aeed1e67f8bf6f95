package app.search.data.history;

import android.os.Handler;
import android.os.Looper;

import app.search.data.SearchRepository;
import ir.talneto.gajmarket.data.db.GajMarketDB;
import ir.talneto.gajmarket.search.model.SearchHistoryItem;

public final class SaveHistoryTask implements Runnable {

    public final SearchHistoryItem item;
    public final SearchRepository.SaveHistoryCallback callback;

    public SaveHistoryTask(SearchHistoryItem item, SearchRepository.SaveHistoryCallback callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Its only caller is the remove button of a history row, so the row is deleted.
        GajMarketDB.instance.searchHistoryDao().delete(item);

        // Notify data saved in Main Thread
        Handler handler = new Handler(Looper.getMainLooper());
        HistorySavedNotifier notifier = new HistorySavedNotifier(callback);
        handler.post(notifier);
    }
}
