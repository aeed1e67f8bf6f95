/*
 * Supplies a ProductCommentSubcomponentBuilder on each get call, created from the stored
 * AppComponent with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class ProductCommentInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public ProductCommentInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Creates a new inner instance of owner on each call.
        return owner.new ProductCommentSubcomponentBuilder(null);
    }
}
