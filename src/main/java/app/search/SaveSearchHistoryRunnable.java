/*
 * Stores one submitted query as a new history item through the database's search history DAO, then
 * calls the DAO's trim. SearchFragment runs it on a separate executor thread, away from the UI
 * thread.
 */
package app.search;

import ir.talneto.gajmarket.data.db.GajMarketDB;
import ir.talneto.gajmarket.search.model.SearchHistoryItem;

import app.base.db.SearchHistoryDao;

public final class SaveSearchHistoryRunnable implements Runnable {

    public final String query;

    public SaveSearchHistoryRunnable(String query) {
        this.query = query;
    }


    @Override
    public final void run() {
        SearchHistoryDao searchHistoryDao = GajMarketDB.instance.searchHistoryDao();
        searchHistoryDao.insert(new SearchHistoryItem(query));
        searchHistoryDao.trim();
    }

}
