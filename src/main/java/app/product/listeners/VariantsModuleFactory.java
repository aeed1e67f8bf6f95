/*
 * Provider whose get ignores the held module and returns a new ProductRemoteSource on each call.
 */
package app.product.listeners;

import app.product.remote2.ProductRemoteSource;

public final class VariantsModuleFactory implements javax.inject.Provider {
    public final ProductModule module;

    public VariantsModuleFactory(ProductModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new ProductRemoteSource();
    }
}
