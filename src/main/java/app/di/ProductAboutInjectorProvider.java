/*
 * Supplies a ProductAboutSubcomponentBuilder on each get call, created from the stored
 * AppComponent with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class ProductAboutInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public ProductAboutInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Each call yields a distinct object; callers must not expect reuse.
        return owner.new ProductAboutSubcomponentBuilder(null);
    }
}
