/*
 * Hands out the CartModule's remote cart contract through a raw Provider, so every get yields it
 * typed only as Object.
 */
package app.basket.fragment;

import javax.inject.Provider;

public final class RemoteCartContractProvider implements Provider {
    public final CartModule module;

    public RemoteCartContractProvider(CartModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Each get() asks the module again for the remote cart contract.
        return module.getRemoteCartContract();
    }
}
