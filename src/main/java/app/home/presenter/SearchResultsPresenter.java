/*
 * Presenter for the search-results view that adds four message calls (notice, warning, error and
 * confirm), each taking text and a date.
 */
package app.home.presenter;

import app.common.Presenter;

public interface SearchResultsPresenter extends Presenter<SearchResultsView> {

    void showNotice(String errorMessage, String date);
    void showWarning(String errorMessage, String date);
    void showError(String errorMessage, String date);
    void showConfirm(String errorMessage, String date);
}
