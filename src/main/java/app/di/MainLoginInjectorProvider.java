/*
 * Supplies a LoginFragmentSubcomponentBuilder on each get call, created from the stored
 * MainSubcomponentImpl with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainLoginInjectorProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainLoginInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The inner instance keeps owner reachable as long as it lives.
        return owner.new LoginFragmentSubcomponentBuilder(null);
    }
}
