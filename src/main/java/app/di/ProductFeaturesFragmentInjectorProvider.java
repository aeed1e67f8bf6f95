/*
 * Supplies the ProductFragmentSubcomponentBuilder of ProductFeaturesSubcomponentImpl, not that of
 * MainSubcomponentImpl, created on each get call with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class ProductFeaturesFragmentInjectorProvider implements Provider<Object> {
    public final AppComponent.ProductFeaturesSubcomponentImpl owner;

    public ProductFeaturesFragmentInjectorProvider(AppComponent.ProductFeaturesSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // A fresh instance per call, tied to the final owner field.
        return owner.new ProductFragmentSubcomponentBuilder(null);
    }
}
