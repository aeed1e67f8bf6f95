package app.basket.fragment;

/**
 * Holds no bindings or members; it only names a module type.
 */
public class CartModule {
}
