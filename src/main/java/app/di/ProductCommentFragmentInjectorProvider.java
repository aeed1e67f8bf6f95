/*
 * Supplies the ProductFragmentSubcomponentBuilder of ProductCommentSubcomponentImpl, not that of
 * MainSubcomponentImpl, created on each get call with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class ProductCommentFragmentInjectorProvider implements Provider<Object> {
    public final AppComponent.ProductCommentSubcomponentImpl owner;

    public ProductCommentFragmentInjectorProvider(AppComponent.ProductCommentSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Built through owner, so the result holds a reference to it.
        return owner.new ProductFragmentSubcomponentBuilder(null);
    }
}
