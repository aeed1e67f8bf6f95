/*
 * View interface that the search presenter and its callbacks drive with history items, suggestions
 * and a history reload request, plus the error reports it inherits.
 */
package app.search;

import ir.talneto.gajmarket.search.model.SearchHistoryItem;
import ir.talneto.gajmarket.search.model.Suggestions;

import java.util.List;

import app.common.ErrorCallback;

public interface SearchContract extends ErrorCallback {

    void showHistory(List<SearchHistoryItem> items);

    void reloadHistory();

    void showSuggestions(Suggestions suggestions);

}
