/*
 * Holds one required OrderRequester and passes requestOrder arguments to it as given, with no
 * extra behavior.
 */
package app.order.request;

// forwards every request to the wrapped requester
public class OrderRequesterDelegate implements OrderRequester {

    public final OrderRequester delegate;

    public OrderRequesterDelegate(OrderRequester delegate) {
        // Rejecting null here means requestOrder never dereferences a null delegate.
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }

    @Override
    public void requestOrder(String token, int orderId, OrderCallback callback) {
        delegate.requestOrder(token, orderId, callback);
    }

}
