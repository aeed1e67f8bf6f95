/*
 * Forwards both order reads to another OrderRepository, so a subclass can override one method and
 * inherit the other.
 */
package app.orders.api;

import java.util.Objects;

/**
 * Passes every call unchanged to the wrapped repository, which must be non-null.
 */
public class OrderRepositoryDelegate implements OrderRepository {

    /**
     * Set once in the constructor, where a null argument throws NullPointerException at once
     * rather than on the first fetch.
     */
    public final OrderRepository repository;

    public OrderRepositoryDelegate(OrderRepository repository) {
        this.repository = Objects.requireNonNull(repository);
    }

    @Override
    public void fetchOrders(String token, OrdersListCallback callback) {
        repository.fetchOrders(token, callback);
    }

    @Override
    public void fetchOrderDetails(String orderId, String token, OrderDetailsCallback callback) {
        repository.fetchOrderDetails(orderId, token, callback);
    }
}
