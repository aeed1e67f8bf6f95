package app.main;

import app.cart.count.empty.NoOpCartCount;

/**
 * Returns a new NoOpCartCount on each call.
 */
public final class DataSourceFactory implements javax.inject.Provider {
    public final AuthModule module;

    public DataSourceFactory(AuthModule module) {
        this.module = module;
    }

    @Override public Object get() {
        module.getClass();
        return new NoOpCartCount();
    }
}
