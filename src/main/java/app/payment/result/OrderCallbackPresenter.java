package app.payment.result;

import app.order.request.OrderRequester;

/**
 * The result presenter's order callback. RetrofitOrderRequester reaches the presenter's view
 * through owner to show the order it read.
 */
public abstract class OrderCallbackPresenter implements OrderRequester.OrderCallback {

    public final ResultPresenterImpl owner;

    public OrderCallbackPresenter(ResultPresenterImpl owner) {
        this.owner = owner;
    }
}
