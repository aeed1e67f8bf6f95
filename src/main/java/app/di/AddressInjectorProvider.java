/*
 * Supplies a new AddressSubcomponentBuilder, typed only as Object, created on the stored
 * AppComponent with null passed as its argument.
 */
package app.di;

import javax.inject.Provider;

public class AddressInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public AddressInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Typed as Object, so callers must cast the returned instance.
        return owner.new AddressSubcomponentBuilder(null);
    }
}
