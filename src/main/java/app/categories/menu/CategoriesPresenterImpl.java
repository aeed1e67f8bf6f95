/*
 * Presenter that loads top menus for a categories view and passes the outcome back to it.
 * loadMenus asks the repository's remote source first and wraps the result handler in a
 * FallbackCallback built with the same repository and cookie. The inner TopMenuCallback forwards
 * each outcome to the view attached at that moment, and skips it when dropView has cleared the
 * reference.
 */
package app.categories.menu;

import app.categories.topmenu.FallbackTopMenuSource;
import app.categories.topmenu.FallbackCallback;
import app.categories.topmenu.TopMenuSource;
import ir.talneto.gajmarket.categories.model.TopMenu;

import java.util.List;

public class CategoriesPresenterImpl implements CategoriesPresenter {

    public final FallbackTopMenuSource repository;
    public CategoriesView view;

    public CategoriesPresenterImpl(FallbackTopMenuSource repository) {
        this.repository = repository;
    }

    @Override
    public void takeView(CategoriesView view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        view = null;
    }

    @Override
    public void loadMenus(String cookie) {
        repository.remoteSource.loadTopMenus(
                cookie,
                new FallbackCallback(repository, new CategoriesPresenterImpl.TopMenuCallback(), cookie)
        );
    }

    /**
     * Non-static inner class, so each callback reads the presenter's current view field at
     * delivery time, not the view present when the request started.
     */
    private class TopMenuCallback implements TopMenuSource.TopMenuCallback {

        @Override
        public void onSuccess(List<TopMenu> topMenuList) {
            if (view != null) {
                view.onTopMenusLoaded(topMenuList);
            }
        }

        @Override
        public void onError(String error) {
            if (view != null) {
                view.onError(error);
            }
        }

        @Override
        public void onUnAuthorized() {
            if (view != null) {
                view.onUnAuthorized();
            }
        }

        @Override
        public void onConnectionError() {
            if (view != null) {
                view.onConnectionError();
            }
        }

        @Override
        public void onDataNotAvailable() {

        }
    }
}
