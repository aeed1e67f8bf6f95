package app.di;

import javax.inject.Provider;

public class AddressProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public AddressProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Owner is fixed at construction and shared by all get calls.
        return owner.new AddressImpl(null);
    }
}
