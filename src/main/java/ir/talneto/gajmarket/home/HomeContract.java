/*
 * Defines the two sides of the home screen's model-view-presenter pair. Each load method on
 * Presenter takes a token and pairs with one setter on View that receives its result. Failures
 * reach the view through the three error methods View inherits from ErrorCallback. A view is
 * attached with takeView and detached with dropView.
 */
package ir.talneto.gajmarket.home;

import ir.talneto.gajmarket.home.model.HomeGajaneh;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.home.model.ProductSliders;
import ir.talneto.gajmarket.home.model.Shortcut;
import ir.talneto.gajmarket.home.model.Slider;
import ir.talneto.gajmarket.home.model.Widgets;

import java.util.List;

import app.common.ErrorCallback;

public interface HomeContract {
    /**
     * Receives results and failures from the presenter. The error methods are redeclared from
     * ErrorCallback with unchanged signatures.
     */
    interface View extends ErrorCallback {

        void setGajaneh(HomeGajaneh gajaneh);

        void setProductSliders(ProductSliders productSliders);

        void setManufactures(List<Manufacture> manufactures);

        void setShortcuts(List<Shortcut> shortcuts);

        void setSlider(Slider slider);

        void setWidgets(Widgets widgets);

        @Override
        void onConnectionError();

        @Override
        void onError(String error);

        @Override
        void onUnAuthorized();
    }

    interface Presenter extends app.common.Presenter {

        void loadGajaneh(String token);

        void loadProductSliders(String token);

        void loadManufactures(String token);

        void loadShortcuts(String token);

        void loadSlider(String token);

        void loadWidgets(String token);

        @Override
        void dropView();

        @Override
        void takeView(Object view);

        /**
         * Reports whether a view is currently attached, which decides whether load results can be
         * shown.
         */
        boolean isMvpNotNull();
    }
}
