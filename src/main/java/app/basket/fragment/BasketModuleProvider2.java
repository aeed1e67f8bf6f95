package app.basket.fragment;

import javax.inject.Provider;

public final class BasketModuleProvider2 implements Provider {
    public final CartModule module;

    public BasketModuleProvider2(CartModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Each get() asks the module again for the remote cart contract.
        return module.getRemoteCartContract();
    }
}
