/*
 * An empty class whose instance is held by OrdersModuleProvider.
 */
package app.account.orders;

public class OrdersModule {
}
