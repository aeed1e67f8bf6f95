/*
 * View contract the presenter drives: list display, progress toggling, and error hooks inherited
 * from ErrorCallback.
 */
package app.state.selector;

import ir.talneto.gajmarket.addresses.state.model.AbsItem;

import app.common.ErrorCallback;

import java.util.List;

public interface StateSelectorView extends ErrorCallback {

    void showItems(List<? extends AbsItem> item);

    void showProgress();

    void hideProgress();

}
