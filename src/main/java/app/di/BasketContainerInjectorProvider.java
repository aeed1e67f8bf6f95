/*
 * Supplies, typed only as Object, a new BasketContainerSubcomponentBuilder made on the stored
 * AppComponent, with null passed as its single argument.
 */
package app.di;

import javax.inject.Provider;

public class BasketContainerInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public BasketContainerInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Nothing is stored here; every get call creates a fresh object.
        return owner.new BasketContainerSubcomponentBuilder(null);
    }
}
