/*
 * Merges a local and a remote HomeDataSource into one, reading local first and turning to remote
 * only on a miss. Each of the six getters calls the local source with an adapter callback. A
 * loaded result, or a connection, general or authorization error, is relayed to the caller
 * unchanged. onDataNotAvailable instead sends the same request, with the same cookie, to the
 * remote source. That remote request uses a second adapter that relays every outcome, including
 * its own miss, so the caller's answer then comes from remote.
 */
package ir.talneto.gajmarket.home.datasource;

import ir.talneto.gajmarket.home.model.HomeGajaneh;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.home.model.Shortcut;
import ir.talneto.gajmarket.home.model.Slider;
import ir.talneto.gajmarket.home.model.Widgets;

import java.util.List;

public class HomeRepository implements HomeDataSource {

    /**
     * Fallback source, asked only from inside a local onDataNotAvailable; it is the constructor's
     * first argument, not its second.
     */
    private final HomeDataSource mHomeRemoteDataSource;

    /**
     * Primary source, asked first by every getter; its errors reach the caller directly and do not
     * lead to a remote attempt.
     */
    private final HomeDataSource mHomeLocalDataSource;

    /**
     * Remote comes first and local second, so swapping the arguments makes remote the primary
     * source without any error. Neither is checked for null; a null source throws a
     * NullPointerException only when a getter first calls it, and for remote only after a local
     * miss.
     */
    public HomeRepository(HomeDataSource mHomeRemoteDataSource, HomeDataSource mHomeLocalDataSource) {
        this.mHomeRemoteDataSource = mHomeRemoteDataSource;
        this.mHomeLocalDataSource = mHomeLocalDataSource;
    }

    /**
     * Trace: local reports onDataNotAvailable, the inner adapter calls remote, remote calls
     * onGajanehLoaded(g), and the caller receives onGajanehLoaded(g) without ever seeing the local
     * miss. If remote also misses, the caller gets onDataNotAvailable; if local loads g directly,
     * remote is never touched.
     */
    @Override
    public void getGajaneh(String cookie, final GetGajanehCallback callback) {
        mHomeLocalDataSource.getGajaneh(cookie, new GetGajanehCallback() {
            @Override
            public void onConnectionError() {
                // A local connection error ends the request here; only a miss, not a failure, is
                // allowed to fall through to the remote source.
                callback.onConnectionError();
            }

            @Override
            public void onDataNotAvailable() {
                // Nested inside the local miss, so remote is asked strictly after local has
                // answered; the cookie captured from the outer call is reused unchanged.
                mHomeRemoteDataSource.getGajaneh(cookie, new GetGajanehCallback() {
                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // Both sources missed, so the miss is reported to the caller as the final
                        // result.
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onGajanehLoaded(HomeGajaneh homeGajaneh) {
                        callback.onGajanehLoaded(homeGajaneh);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            @Override
            public void onError(String message) {
                // Local error messages are forwarded as given, with no remote retry.
                callback.onError(message);
            }

            @Override
            public void onGajanehLoaded(HomeGajaneh homeGajaneh) {
                // Local hit: returned at once, with no remote call.
                callback.onGajanehLoaded(homeGajaneh);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Same local-then-remote flow as getGajaneh. The list from whichever source answers is passed
     * on by reference; the repository neither copies it nor combines local and remote lists.
     */
    @Override
    public void getManufactures(String cookie, final GetManufacturesCallback callback) {
        mHomeLocalDataSource.getManufactures(cookie, new GetManufacturesCallback() {
            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onDataNotAvailable() {
                // Reached only on onDataNotAvailable, so an empty list that local delivers through
                // onManufacturesLoaded counts as a hit and does not trigger this remote call.
                mHomeRemoteDataSource.getManufactures(cookie, new GetManufacturesCallback() {
                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onManufacturesLoaded(List<Manufacture> manufactures) {
                        callback.onManufacturesLoaded(manufactures);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onManufacturesLoaded(List<Manufacture> manufactures) {
                callback.onManufacturesLoaded(manufactures);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Same fallback as getGajaneh, for the single ProductSliders object.
     */
    @Override
    public void getProductSliders(String cookie, final GetProductSlidersCallback callback) {
        mHomeLocalDataSource.getProductSliders(cookie, new GetProductSlidersCallback() {
            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onDataNotAvailable() {
                // The remote result, success or failure, is relayed unchanged as the final answer.
                mHomeRemoteDataSource.getProductSliders(cookie, new GetProductSlidersCallback() {
                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onProductSlidersLoaded(ProductSliders productSliders) {
                        callback.onProductSlidersLoaded(productSliders);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onProductSlidersLoaded(ProductSliders productSliders) {
                callback.onProductSlidersLoaded(productSliders);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Same flow as getManufactures; as there, an empty shortcut list from local is a hit and ends
     * the request.
     */
    @Override
    public void getShortcuts(String cookie, final GetShortcutsCallback callback) {
        mHomeLocalDataSource.getShortcuts(cookie, new GetShortcutsCallback() {
            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onDataNotAvailable() {
                // Remote fallback for shortcuts, reached only after a local miss.
                mHomeRemoteDataSource.getShortcuts(cookie, new GetShortcutsCallback() {
                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onShortcutsLoaded(List<Shortcut> shortcuts) {
                        callback.onShortcutsLoaded(shortcuts);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onShortcutsLoaded(List<Shortcut> shortcuts) {
                callback.onShortcutsLoaded(shortcuts);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Same local-first fallback, delivering one Slider.
     */
    @Override
    public void getSlider(String cookie, final GetSliderCallback callback) {
        mHomeLocalDataSource.getSlider(cookie, new GetSliderCallback() {
            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onDataNotAvailable() {
                // Remote outcome becomes the caller's final answer.
                mHomeRemoteDataSource.getSlider(cookie, new GetSliderCallback() {
                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onSliderLoaded(Slider slider) {
                        callback.onSliderLoaded(slider);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }
                });
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSliderLoaded(Slider slider) {
                callback.onSliderLoaded(slider);
            }

            @Override
            public void onUnAuthorized() {
                callback.onUnAuthorized();
            }
        });
    }

    /**
     * Same flow for widgets; the adapters declare onUnAuthorized before onWidgetsLoaded, which has
     * no effect on behavior.
     */
    @Override
    public void getWidgets(String cookie, final GetWidgetsCallback callback) {
        mHomeLocalDataSource.getWidgets(cookie, new GetWidgetsCallback() {
            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }

            @Override
            public void onDataNotAvailable() {
                // Remote fallback for widgets after a local miss.
                mHomeRemoteDataSource.getWidgets(cookie, new GetWidgetsCallback() {
                    @Override
                    public void onConnectionError() {
                        callback.onConnectionError();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onError(String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onUnAuthorized() {
                        callback.onUnAuthorized();
                    }

                    @Override
                    public void onWidgetsLoaded(Widgets widgets) {
                        callback.onWidgetsLoaded(widgets);
                    }
                });
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onUnAuthorized() {
                // A local authorization failure reaches the caller directly, so remote is not
                // tried with the same cookie.
                callback.onUnAuthorized();
            }

            @Override
            public void onWidgetsLoaded(Widgets widgets) {
                // A local hit ends the request with no remote call.
                callback.onWidgetsLoaded(widgets);
            }
        });
    }

}
