/*
 * Hands out the CartModule's local cart contract through a raw Provider, so each get returns it
 * typed only as Object.
 */
package app.basket.fragment;

import javax.inject.Provider;

public final class LocalCartContractProvider implements Provider {
    public final CartModule module;

    public LocalCartContractProvider(CartModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Each get() asks the module again for the local cart contract.
        return module.getLocalCartContract();
    }
}
