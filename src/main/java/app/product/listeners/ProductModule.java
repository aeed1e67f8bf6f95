/*
 * Empty class handed to the provider factories, which store it without reading it.
 */
package app.product.listeners;

public class ProductModule {
}
