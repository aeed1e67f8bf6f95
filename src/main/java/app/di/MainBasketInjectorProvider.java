/*
 * Returns a new BasketFragmentSubcomponentBuilder, typed only as Object, created inside the main
 * subcomponent held here, with null as its argument.
 */
package app.di;

import javax.inject.Provider;

public class MainBasketInjectorProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainBasketInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Nothing is cached; each get call creates a separate instance.
        return owner.new BasketFragmentSubcomponentBuilder(null);
    }
}
