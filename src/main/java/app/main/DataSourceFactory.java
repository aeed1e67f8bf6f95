/*
 * Provider that uses the module only for a null check and returns a new NoOpCartCount on every
 * get.
 */
package app.main;

import app.cart.count.empty.NoOpCartCount;

import java.util.Objects;

public final class DataSourceFactory implements javax.inject.Provider {
    public final AuthModule module;

    public DataSourceFactory(AuthModule module) {
        this.module = module;
    }

    @Override public Object get() {
        Objects.requireNonNull(module);
        return new NoOpCartCount();
    }
}
