package app.di;

import javax.inject.Provider;

public class OrderProvider implements Provider<Object> {
    public final AppComponent owner;

    public OrderProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The created object is an inner instance holding a reference to owner.
        return owner.new OrderImpl(null);
    }
}
