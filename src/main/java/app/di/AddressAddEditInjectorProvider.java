/*
 * Returns, as an Object, a fresh AddressAddEditSubcomponentBuilder created inside the stored
 * AppComponent, with null as the only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class AddressAddEditInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public AddressAddEditInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The created object is an inner instance holding a reference to owner.
        return owner.new AddressAddEditSubcomponentBuilder(null);
    }
}
