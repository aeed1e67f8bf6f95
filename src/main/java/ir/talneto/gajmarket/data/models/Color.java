package ir.talneto.gajmarket.data.models;

/**
 * One entry of a product's "colors" list. Nothing in the app reads its content.
 */
public class Color {
}
