/*
 * Builds a new ResultPresenterImpl on each get call, taking an OrderRequesterDelegate from the
 * injected provider; a null delegate makes the constructor throw.
 */
package app.payment.result;

import app.order.request.OrderRequesterDelegate;

public final class ResultPresenterProvider implements javax.inject.Provider {
    public final javax.inject.Provider<OrderRequesterDelegate> modelProvider;

    public ResultPresenterProvider(javax.inject.Provider<OrderRequesterDelegate> modelProvider) {
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        OrderRequesterDelegate _orderModel = modelProvider.get();
        return new ResultPresenterImpl(_orderModel);
    }
}
