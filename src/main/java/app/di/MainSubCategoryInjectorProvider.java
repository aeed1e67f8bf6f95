/*
 * Supplies a SubCategoryFragmentSubcomponentBuilder on each get call, created from the stored
 * MainSubcomponentImpl with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainSubCategoryInjectorProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainSubCategoryInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Owner is fixed at construction and shared by all get calls.
        return owner.new SubCategoryFragmentSubcomponentBuilder(null);
    }
}
