/*
 * Supplies a CategoriesFragmentSubcomponentBuilder on each get call, created from the stored
 * MainSubcomponentImpl with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainCategoriesInjectorProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainCategoriesInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Owner is set once in the constructor and used by every call.
        return owner.new CategoriesFragmentSubcomponentBuilder(null);
    }
}
