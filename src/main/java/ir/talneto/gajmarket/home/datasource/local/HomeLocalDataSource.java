/*
 * Implements the home data source with nothing stored: each of its six methods ignores the token
 * and answers its callback at once with onDataNotAvailable, so every request made through this
 * class ends without data.
 */
package ir.talneto.gajmarket.home.datasource.local;

import ir.talneto.gajmarket.home.datasource.HomeDataSource;

public class HomeLocalDataSource implements HomeDataSource {

    @Override
    public void getGajaneh(String token, GetGajanehCallback callback) {
        // Called synchronously, before getGajaneh returns, so the caller's callback must already
        // be ready to handle the miss.
        callback.onDataNotAvailable();
    }

    @Override
    public void getManufactures(String token, GetManufacturesCallback callback) {
        callback.onDataNotAvailable();
    }

    @Override
    public void getProductSliders(String token, GetProductSlidersCallback callback) {
        callback.onDataNotAvailable();
    }

    @Override
    public void getShortcuts(String token, GetShortcutsCallback callback) {
        callback.onDataNotAvailable();
    }

    @Override
    public void getSlider(String token, GetSliderCallback callback) {
        callback.onDataNotAvailable();
    }

    @Override
    public void getWidgets(String token, GetWidgetsCallback callback) {
        callback.onDataNotAvailable();
    }

}
