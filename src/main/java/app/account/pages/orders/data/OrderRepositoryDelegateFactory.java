/*
 * Wraps whatever OrderRepository the given provider returns in a fresh OrderRepositoryDelegate on
 * each call. The delegates therefore share one repository only when that provider keeps returning
 * the same one.
 */
package app.account.pages.orders.data;

import javax.inject.Provider;

import app.orders.api.OrderRepository;
import app.orders.api.OrderRepositoryDelegate;

/**
 * Builds a new delegate on every get(), around the repository the provider returns then.
 */
public final class OrderRepositoryDelegateFactory implements Provider<OrderRepositoryDelegate> {
    /**
     * Read again on every get and never cached here.
     */
    public final Provider<OrderRepository> repositoryProvider;

    public OrderRepositoryDelegateFactory(Provider<OrderRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public OrderRepositoryDelegate get() {
        return new OrderRepositoryDelegate(repositoryProvider.get());
    }
}
