package app.di;

import javax.inject.Provider;

public class PaymentProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public PaymentProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // A new instance per call, bound to the owner given at construction.
        return owner.new PaymentImpl(null);
    }
}
