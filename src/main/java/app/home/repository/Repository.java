/*
 * Two loads, each answered through a callback. Each callback adds a success method and a no-data
 * method to the connection, error and unauthorized methods from ErrorCallback. FallbackRepository
 * switches sources on the no-data signal.
 */
package app.home.repository;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.home.model.Widgets;
import ir.talneto.gajmarket.resultList.model.SearchResponse;

import java.util.List;

public interface Repository {
    void loadAardvark(String cookie, String storing, AardvarkCallback callback);

    void loadWidgets(String cookie, String key, WidgetsCallback callback);

    interface AardvarkCallback extends ErrorCallback {
        void onAardvarkLoaded(SearchResponse aardvark);

        void onDataNotAvailable();
    }

    interface WidgetsCallback extends ErrorCallback {
        void onWidgetsLoaded(List<Widgets.Widget> widgets);

        void onDataNotAvailable();
    }

}
