/*
 * Declares the three asynchronous operations of the search data layer, each reporting through its
 * own callback type. The callback interfaces add nothing to ErrorCallback, so implementations cast
 * them to concrete types to reach a presenter.
 */
package app.search.data;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.search.model.SearchHistoryItem;

public interface SearchRepository {

    void saveHistory(SearchHistoryItem item, SaveHistoryCallback callback);

    void loadHistory(HistoryCallback callback);

    void loadSuggestions(String searchTerm, SuggestionCallback callback);

    interface SaveHistoryCallback extends ErrorCallback {

    }

    interface HistoryCallback extends ErrorCallback {

    }

    interface SuggestionCallback extends ErrorCallback {

    }
}
