/*
 * Provider that builds a new OrdersPresenterImpl on each get call, taking its interactor from the
 * wrapped provider at that moment.
 */
package app.account.orders;

import app.orders.api.OrderRepositoryDelegate;
import javax.inject.Provider;

public final class OrdersPresenterProvider implements Provider {
    public final Provider<OrderRepositoryDelegate> interactorProvider;

    public OrdersPresenterProvider(Provider<OrderRepositoryDelegate> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public OrdersPresenterImpl get() {
        return new OrdersPresenterImpl(this.interactorProvider.get());
    }
}
