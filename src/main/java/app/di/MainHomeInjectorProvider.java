/*
 * Supplies a HomeFragmentSubcomponentBuilder to each get caller, created from the stored
 * MainSubcomponentImpl with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainHomeInjectorProvider implements Provider {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainHomeInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Each call creates a new instance bound to the stored owner.
        return owner.new HomeFragmentSubcomponentBuilder(null);
    }
}
