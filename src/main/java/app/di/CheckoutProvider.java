package app.di;

import javax.inject.Provider;

public class CheckoutProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public CheckoutProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Builds through owner; the result references that owner while alive.
        return owner.new CheckoutImpl(null);
    }
}
