/*
 * Loads data for a view and passes each outcome to it. Three methods go through the
 * FallbackRepository given at construction, and showError calls the static
 * CommonMainDataSource.getManufacturer. A view is attached with takeView and detached with
 * dropView. Every callback reads the view field when it fires, not when the request starts, so a
 * result arriving after dropView is discarded. Each kind of success goes to its own view method,
 * while connection, error and unauthorized outcomes go to the matching view method.
 * onDataNotAvailable has no effect on the view.
 */
package app.home.presenter;

import app.home.repository.FallbackRepository;
import app.home.repository.Repository;
import ir.talneto.gajmarket.home.model.Widgets;
import ir.talneto.gajmarket.resultList.model.SearchResponse;
import ir.talneto.gajmarket.resultList.model.Brand;
import ir.talneto.gajmarket.utils.CommonMainDataSource;
import ir.talneto.gajmarket.utils.link.datasource.LinkHandlerDataSource;

import java.util.List;
import java.util.Objects;

public class ManufacturerPresenter implements SearchResultsPresenter {

    /**
     * Checked for null by the constructor; the three repository-backed loads share this one
     * instance.
     */
    public final FallbackRepository repository;

    /**
     * Public and mutable; null means no view is attached, and each callback below checks it at the
     * moment of delivery.
     */
    public SearchResultsView view;

    public ManufacturerPresenter(FallbackRepository repository) {
        // requireNonNull throws NullPointerException here, at construction, rather than on the
        // first load.
        this.repository = Objects.requireNonNull(repository);
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void takeView(SearchResultsView view) {
        // Null has the same effect as dropView.
        this.view = view;
    }

    @Override
    public void showNotice(String cookie, String body) {
        // cookie and body are passed unchanged to loadAardvark; through a FallbackRepository this
        // callback only sees the final outcome after any retry against the primary source.
        repository.loadAardvark(cookie, body, new Repository.AardvarkCallback() {
            @Override
            public void onAardvarkLoaded(SearchResponse aardvark) {
                // The null check drops a response that lands after dropView instead of calling a
                // detached view.
                if (view != null)
                    view.showFilters(aardvark);
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onDataNotAvailable() {
            }

            @Override
            public void onError(String exceptionMessage) {
                if (view != null)
                    view.onError(exceptionMessage);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }
        });
    }

    @Override
    public void showWarning(String cookie, String body) {
        // Same request and arguments as showNotice; only the success target differs, going to
        // showSuggestions instead of showFilters.
        repository.loadAardvark(cookie, body, new Repository.AardvarkCallback() {
            @Override
            public void onAardvarkLoaded(SearchResponse aardvark) {
                if (view != null)
                    view.showSuggestions(aardvark);
            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onDataNotAvailable() {
            }

            @Override
            public void onError(String exceptionMessage) {
                if (view != null)
                    view.onError(exceptionMessage);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }
        });
    }

    @Override
    public void showConfirm(String cookie, String manufacturerKey) {
        // manufacturerKey becomes the repository's key, which RemoteRepository places in the
        // widgets path as the manufacturerId segment.
        repository.loadWidgets(cookie, manufacturerKey, new Repository.WidgetsCallback() {
            @Override
            public void onWidgetsLoaded(List<Widgets.Widget> widgets) {
                if (view != null)
                    view.showWidgets(widgets);
            }

            @Override
            public void onDataNotAvailable() {

            }

            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onError(String exceptionMessage) {
                if (view != null)
                    view.onError(exceptionMessage);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }
        });
    }

    //Brand
    @Override
    public void showError(String cookie, String key) {
        // Does not use the repository, so the fallback-then-primary order does not apply; a loaded
        // brand goes to showBrand.
        CommonMainDataSource.getManufacturer(cookie, key, new LinkHandlerDataSource.GetManufacturerCallback() {
            @Override
            public void onConnectionError() {
                if (view != null)
                    view.onConnectionError();
            }

            @Override
            public void onDataNotAvailable() {
            }

            @Override
            public void onError(String exceptionMessage) {
                if (view != null)
                    view.onError(exceptionMessage);
            }

            @Override
            public void onManufacturerLoaded(Brand brand) {
                if (view != null)
                    view.showBrand(brand);
            }

            @Override
            public void onUnAuthorized() {
                if (view != null)
                    view.onUnAuthorized();
            }
        });
    }
}
