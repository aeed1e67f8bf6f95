/*
 * Provider that null-checks the module and returns a new RemoteCartCount on every get, never a
 * shared instance.
 */
package app.main;

import app.cart.count.remote.RemoteCartCount;

import java.util.Objects;

public final class ResponseFactory implements javax.inject.Provider {
    public final AuthModule module;

    public ResponseFactory(AuthModule module) {
        this.module = module;
    }

    @Override public Object  get() {
        Objects.requireNonNull(module);
        return new RemoteCartCount();
    }
}
