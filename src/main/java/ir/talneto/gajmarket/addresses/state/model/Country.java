package ir.talneto.gajmarket.addresses.state.model;

/**
 * Adds nothing to AbsItem and is used as the element type of the country list.
 */
public class Country extends AbsItem {
    // No special attribute for now
}
