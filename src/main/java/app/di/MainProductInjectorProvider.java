/*
 * Supplies the ProductFragmentSubcomponentBuilder of MainSubcomponentImpl on each get call,
 * created from the stored owner with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainProductInjectorProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainProductInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Returns Object, so the concrete type is known only after a cast.
        return owner.new ProductFragmentSubcomponentBuilder(null);
    }
}
