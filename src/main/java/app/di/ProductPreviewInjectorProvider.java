/*
 * Supplies a ProductPreviewSubcomponentBuilder on each get call, created from the stored
 * AppComponent with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class ProductPreviewInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public ProductPreviewInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Nothing is stored; each call builds a separate instance through owner.
        return owner.new ProductPreviewSubcomponentBuilder(null);
    }
}
