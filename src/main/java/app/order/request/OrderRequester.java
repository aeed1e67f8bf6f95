/*
 * Requests an order by token and id; OrderCallback receives outcomes and errors.
 */
package app.order.request;

import app.common.ErrorCallback;

public interface OrderRequester {

    void requestOrder(String token, int orderId, OrderCallback callback);

    interface OrderCallback extends ErrorCallback {
    }

}
