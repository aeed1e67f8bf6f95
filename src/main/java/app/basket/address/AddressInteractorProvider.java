/*
 * Provider that builds a new ShippingRepositoryImpl on every get call, while the nested holder
 * keeps one shared provider instance.
 */
package app.basket.address;

import javax.inject.Provider;

import app.basket.shipping.impl.ShippingRepositoryImpl;

public final class AddressInteractorProvider implements Provider {
    @Override
    public Object get() {
        return new ShippingRepositoryImpl();
    }

    public static final class SingletonHolder {
        public static final AddressInteractorProvider instance = new AddressInteractorProvider();

    }
}
