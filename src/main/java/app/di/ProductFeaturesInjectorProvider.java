/*
 * Supplies a ProductFeaturesSubcomponentBuilder on each get call, created from the stored
 * AppComponent with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class ProductFeaturesInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public ProductFeaturesInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The created object is an inner instance tied to owner.
        return owner.new ProductFeaturesSubcomponentBuilder(null);
    }
}
