/*
 * Declares the callback-based contract for loading six pieces of home-screen data: gajaneh,
 * manufactures, product sliders, shortcuts, slider and widgets. Each request takes a cookie and
 * answers on its own callback type, never through a return value. Every callback extends
 * ErrorCallback and redeclares its three shared error methods, then adds onDataNotAvailable and
 * one typed success method. HomeRepository depends on onDataNotAvailable being kept apart from the
 * error methods, because it uses that signal to decide when to try another source.
 */
package ir.talneto.gajmarket.home.datasource;

import app.common.ErrorCallback;
import ir.talneto.gajmarket.home.model.HomeGajaneh;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.home.model.Shortcut;
import ir.talneto.gajmarket.home.model.Slider;
import ir.talneto.gajmarket.home.model.Widgets;

import java.util.List;

public interface HomeDataSource {
    /**
     * The cookie is handed unchanged to whichever source serves the request; in HomeRepository the
     * same cookie also goes to the remote source on a local miss.
     */
    void getGajaneh(String cookie, GetGajanehCallback callback);

    void getManufactures(String cookie, GetManufacturesCallback callback);

    void getProductSliders(String cookie, GetProductSlidersCallback callback);

    void getShortcuts(String cookie, GetShortcutsCallback callback);

    void getSlider(String cookie, GetSliderCallback callback);

    void getWidgets(String cookie, GetWidgetsCallback callback);

    interface GetGajanehCallback extends ErrorCallback {
        @Override
        void onConnectionError();

        /**
         * Not an error. It signals that this source has no data for the request, and
         * HomeRepository treats it as the cue to ask the next source.
         */
        void onDataNotAvailable();

        @Override
        void onError(String message);

        void onGajanehLoaded(HomeGajaneh homeGajaneh);

        @Override
        void onUnAuthorized();
    }

    interface GetManufacturesCallback extends ErrorCallback {
        @Override
        void onConnectionError();

        void onDataNotAvailable();

        @Override
        void onError(String message);

        void onManufacturesLoaded(List<Manufacture> manufactures);

        @Override
        void onUnAuthorized();
    }

    interface GetProductSlidersCallback extends ErrorCallback {
        @Override
        void onConnectionError();

        void onDataNotAvailable();

        @Override
        void onError(String message);

        void onProductSlidersLoaded(ProductSliders productSliders);

        @Override
        void onUnAuthorized();
    }

    interface GetShortcutsCallback extends ErrorCallback {
        @Override
        void onConnectionError();

        void onDataNotAvailable();

        @Override
        void onError(String message);

        void onShortcutsLoaded(List<Shortcut> shortcuts);

        @Override
        void onUnAuthorized();
    }

    interface GetSliderCallback extends ErrorCallback {
        @Override
        void onConnectionError();

        void onDataNotAvailable();

        @Override
        void onError(String message);

        void onSliderLoaded(Slider slider);

        @Override
        void onUnAuthorized();
    }

    interface GetWidgetsCallback extends ErrorCallback {
        @Override
        void onConnectionError();

        void onDataNotAvailable();

        @Override
        void onError(String message);

        @Override
        void onUnAuthorized();

        void onWidgetsLoaded(Widgets widgets);
    }

}
