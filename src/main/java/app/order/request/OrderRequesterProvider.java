package app.order.request;

// injection factory that wraps the provided requester in a delegate
public final class OrderRequesterProvider implements javax.inject.Provider {

    public final javax.inject.Provider<OrderRequester> provider;

    public OrderRequesterProvider(javax.inject.Provider<OrderRequester> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call wraps a fresh lookup; a null requester throws in the delegate constructor.
        OrderRequester requester = provider.get();
        return new OrderRequesterDelegate(requester);
    }

}
