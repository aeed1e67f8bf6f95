package app.order.request;

// injection factory that wraps the provided requester in a delegate
public final class OrderRequesterProvider implements p.a.a {

    public final p.a.a<OrderRequester> provider;

    public OrderRequesterProvider(p.a.a<OrderRequester> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Each call wraps a fresh lookup; a null requester throws in the delegate constructor.
        OrderRequester requester = provider.get();
        return new OrderRequesterDelegate(requester);
    }

}
