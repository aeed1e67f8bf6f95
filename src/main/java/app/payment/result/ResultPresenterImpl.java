/*
 * Presenter that holds at most one ResultView and loads an order through the delegate's requester.
 * loadOrder shows progress, then passes a callback whose overrides hide progress before forwarding
 * connection errors, error messages and unauthorized responses. Each view call is guarded by
 * isMvpNotNull, so after dropView late responses reach no view.
 */
package app.payment.result;

import java.util.Objects;

import app.order.request.OrderRequesterDelegate;

public class ResultPresenterImpl implements ResultPresenter {
    public ResultView view;
    public final OrderRequesterDelegate orderModel;

    public ResultPresenterImpl(OrderRequesterDelegate orderModel) {
        // A null delegate fails here at construction, not at the first request.
        this.orderModel = Objects.requireNonNull(orderModel);
    }

    @Override
    public void loadOrder(String cookies, int orderId) {
        if (isMvpNotNull())
            view.showProgress();
        orderModel.delegate.requestOrder(cookies, orderId, new OrderCallbackPresenter(this) {
            @Override
            public void onConnectionError() {
                if (isMvpNotNull()) {
                    view.hideProgress();
                    view.onConnectionError();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isMvpNotNull()) {
                    view.hideProgress();
                    view.onError(errorMsg);
                }
            }

            @Override
            public void onUnAuthorized() {
                if (isMvpNotNull()) {
                    view.hideProgress();
                    view.onUnAuthorized();
                }
            }
        });
    }

    @Override
    public void dropView() {
        view = null;
    }

    public boolean isMvpNotNull() {
        return view != null;
    }

    @Override
    public void takeView(ResultView view) {
        this.view = view;
    }
}
