/*
 * Routes each repository call to one of two delegates: history saves and loads go to the history
 * repository, and suggestion lookups go to the suggestions repository, with no merging of their
 * results.
 */
package app.search.data;

import static java.util.Objects.requireNonNull;

import ir.talneto.gajmarket.search.model.SearchHistoryItem;

public class CompositeSearchRepository implements SearchRepository {

    public final SearchRepository suggestions;
    public final SearchRepository history;

    /**
     * Both delegates are required; a null argument fails here at construction rather than on the
     * first routed call.
     */
    public CompositeSearchRepository(SearchRepository suggestions, SearchRepository history) {
        this.suggestions = requireNonNull(suggestions);
        this.history = requireNonNull(history);
    }

    @Override
    public void saveHistory(SearchHistoryItem item, SaveHistoryCallback callback) {
        history.saveHistory(item, callback);
    }

    @Override
    public void loadHistory(HistoryCallback callback) {
        history.loadHistory(callback);
    }

    @Override
    public void loadSuggestions(String searchTerm, SuggestionCallback callback) {
        suggestions.loadSuggestions(searchTerm, callback);
    }
}
