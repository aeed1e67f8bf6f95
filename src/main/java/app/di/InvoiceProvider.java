package app.di;

import javax.inject.Provider;

public class InvoiceProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public InvoiceProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // A new instance each call, bound to the owner given here.
        return owner.new InvoiceImpl(null);
    }
}
