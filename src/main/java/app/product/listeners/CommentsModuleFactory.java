/*
 * Provider whose get ignores the held module and returns a new StubProductDataSource on each call.
 */
package app.product.listeners;

import product.datasource.stub.StubProductDataSource;

public final class CommentsModuleFactory implements javax.inject.Provider {
    public final ProductModule module;

    public CommentsModuleFactory(ProductModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new StubProductDataSource();
    }
}
