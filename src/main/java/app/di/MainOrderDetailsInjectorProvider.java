/*
 * Supplies an OrderDetailsFragmentSubcomponentBuilder on each get call, created from the stored
 * MainSubcomponentImpl with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainOrderDetailsInjectorProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainOrderDetailsInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // A new instance each call, bound to the owner given here.
        return owner.new OrderDetailsFragmentSubcomponentBuilder(null);
    }
}
