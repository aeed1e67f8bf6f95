/*
 * Provider that returns a new OrderRemoteRepository on every get call, so no two callers share one
 * instance.
 */
package app.account.orders;

import app.orders.api.remote.OrderRemoteRepository;
import javax.inject.Provider;

public final class OrdersModuleProvider implements Provider {
    public final OrdersModule module;

    public OrdersModuleProvider(OrdersModule module) {
        this.module = module;
    }

    public OrderRemoteRepository get() {
        return new OrderRemoteRepository();
    }
}
