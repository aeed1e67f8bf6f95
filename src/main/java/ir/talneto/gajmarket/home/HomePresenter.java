/*
 * Loads each section of the home screen from HomeRepository and forwards the outcome to whichever
 * view is attached. Every load method passes the caller's token and an anonymous callback to the
 * repository. That callback sends a loaded value to the view's matching setter, and sends errors,
 * unauthorized responses and connection failures to the view's ErrorCallback methods. The attached
 * view is the only shared state: takeView sets it, dropView clears it, and every callback checks
 * it for null at the moment it fires. The six loads are independent of each other.
 */
package ir.talneto.gajmarket.home;

import ir.talneto.gajmarket.home.datasource.HomeDataSource;
import ir.talneto.gajmarket.home.datasource.HomeRepository;
import ir.talneto.gajmarket.home.model.HomeGajaneh;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.home.model.Shortcut;
import ir.talneto.gajmarket.home.model.Slider;
import ir.talneto.gajmarket.home.model.Widgets;

import java.util.List;
import java.util.Objects;

public class HomePresenter implements HomeContract.Presenter {

    private final HomeRepository homeRepository;
    /**
     * Null until takeView is called, and null again after dropView. Every repository callback
     * reads it when it fires.
     */
    private HomeContract.View mHomeView;

    private final ir.talneto.gajmarket.utils.SharedPreferencesHelper mSharedPreferencesHelper;

    public HomePresenter(HomeRepository homeRepository) {
        // Fails at once with NullPointerException if no repository is given, so the load methods
        // never need to check it.
        this.homeRepository = Objects.requireNonNull(homeRepository);

        mSharedPreferencesHelper = new ir.talneto.gajmarket.utils.SharedPreferencesHelper();


    }

    @Override
    public void loadGajaneh(String token) {

        // The callback reads mHomeView when it runs, not when loadGajaneh is called. A view
        // attached after the call still gets the result, and a result arriving after dropView is
        // discarded.
        homeRepository.getGajaneh(token, new HomeDataSource.GetGajanehCallback() {
            @Override
            public void onGajanehLoaded(HomeGajaneh gajaneh) {
                if (mHomeView != null){
                    mHomeView.setGajaneh(gajaneh);
                }
            }

            // Nothing reaches the view in this case, not even an error.
            @Override
            public void onDataNotAvailable() {

            }

            // The error text is passed to the view unchanged.
            @Override
            public void onError(String error) {
                if (mHomeView != null){
                    mHomeView.onError(error);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (mHomeView != null)
                    mHomeView.onUnAuthorized();
            }

            @Override
            public void onConnectionError() {
                if (mHomeView != null)
                    mHomeView.onConnectionError();
            }
        });
    }

    @Override
    public void loadProductSliders(String token) {

        // Same routing as loadGajaneh, with the product slider data going to setProductSliders.
        homeRepository.getProductSliders(token, new HomeDataSource.GetProductSlidersCallback() {
            @Override
            public void onProductSlidersLoaded(ProductSliders productSliders) {
                if (mHomeView != null){
                    mHomeView.setProductSliders(productSliders);
                }
            }

            // As with the other loads, missing data produces no call on the view.
            @Override
            public void onDataNotAvailable() {

            }

            @Override
            public void onError(String error) {
                if (mHomeView != null){
                    mHomeView.onError(error);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (mHomeView != null)
                    mHomeView.onUnAuthorized();
            }

            @Override
            public void onConnectionError() {
                if (mHomeView != null)
                    mHomeView.onConnectionError();
            }
        });

    }

    @Override
    public void loadManufactures(String token) {

        // The repository's list goes to setManufactures as received, with no null or empty check
        // here.
        homeRepository.getManufactures(token, new HomeDataSource.GetManufacturesCallback() {
            @Override
            public void onManufacturesLoaded(List<Manufacture> manufactures) {
                if (mHomeView != null){
                    mHomeView.setManufactures(manufactures);
                }
            }

            @Override
            public void onDataNotAvailable() {

            }

            @Override
            public void onError(String error) {
                if (mHomeView != null){
                    mHomeView.onError(error);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (mHomeView != null)
                    mHomeView.onUnAuthorized();
            }

            @Override
            public void onConnectionError() {
                if (mHomeView != null)
                    mHomeView.onConnectionError();
            }
        });
    }

    @Override
    public void loadShortcuts(String token) {

        // If the repository delivers an empty list through onShortcutsLoaded, that empty list
        // still reaches setShortcuts.
        homeRepository.getShortcuts(token, new HomeDataSource.GetShortcutsCallback() {
            @Override
            public void onShortcutsLoaded(List<Shortcut> shortcutList) {
                if (mHomeView != null){
                    mHomeView.setShortcuts(shortcutList);
                }
            }

            @Override
            public void onDataNotAvailable() {

            }

            @Override
            public void onError(String error) {
                if (mHomeView != null){
                    mHomeView.onError(error);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (mHomeView != null)
                    mHomeView.onUnAuthorized();
            }

            @Override
            public void onConnectionError() {
                if (mHomeView != null)
                    mHomeView.onConnectionError();
            }
        });
    }

    @Override
    public void loadSlider(String token) {

        // The slider arrives as one Slider object and is handed to setSlider without any change.
        homeRepository.getSlider(token, new HomeDataSource.GetSliderCallback() {
            @Override
            public void onSliderLoaded(Slider slider) {
                if (mHomeView != null){
                    mHomeView.setSlider(slider);
                }
            }

            @Override
            public void onDataNotAvailable() {

            }

            @Override
            public void onError(String error) {
                if (mHomeView != null){
                    mHomeView.onError(error);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (mHomeView != null)
                    mHomeView.onUnAuthorized();
            }

            @Override
            public void onConnectionError() {
                if (mHomeView != null)
                    mHomeView.onConnectionError();
            }
        });
    }

    @Override
    public void loadWidgets(String token) {

        // Widgets follow the same path: the loaded value goes to setWidgets, and failures go to
        // the view's error callbacks.
        homeRepository.getWidgets(token, new HomeDataSource.GetWidgetsCallback() {
            @Override
            public void onWidgetsLoaded(Widgets widgets) {
                if (mHomeView != null){
                    mHomeView.setWidgets(widgets);
                }
            }

            @Override
            public void onDataNotAvailable() {

            }

            @Override
            public void onError(String error) {
                if (mHomeView != null){
                    mHomeView.onError(error);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (mHomeView != null)
                    mHomeView.onUnAuthorized();
            }

            @Override
            public void onConnectionError() {
                if (mHomeView != null)
                    mHomeView.onConnectionError();
            }
        });
    }

    @Override
    public void takeView(Object view) {
        // The cast is unchecked. Passing an object that does not implement HomeContract.View
        // throws ClassCastException here. A second call replaces the earlier view, and pending
        // callbacks then deliver to the new one.
        mHomeView = (HomeContract.View) view;
    }

    @Override
    public void dropView() {
        // After this, callbacks still pending from earlier loads find null and drop their results.
        mHomeView = null;
    }

    @Override
    public boolean isMvpNotNull() {
        // True only while a non-null view set by takeView has not been cleared; takeView(null)
        // also makes it false.
        return mHomeView != null;
    }
}
