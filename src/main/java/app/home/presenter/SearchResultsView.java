/*
 * Callbacks the search-results presenter drives: besides error reporting from ErrorCallback, the
 * view receives filter and suggestion responses, the widget list and brand details to render.
 */
package app.home.presenter;

import ir.talneto.gajmarket.home.model.Widgets;
import ir.talneto.gajmarket.resultList.model.SearchResponse;
import ir.talneto.gajmarket.resultList.model.Brand;

import app.common.ErrorCallback;

import java.util.List;

public interface SearchResultsView extends ErrorCallback {

    void showFilters(SearchResponse aardvark);

    void showWidgets(List<Widgets.Widget> widgetsCotainer);

    void showSuggestions(SearchResponse aardvark);

    void showBrand(Brand brand);
}
