/*
 * Key names for the remote-config flags on foreign-currency prices and the basket payment type.
 */
package ir.talneto.gajmarket.utils;

public class RemoteConfigUtil {
    public static final String SHOW_PRODUCT_PRICE_IN_FOREIGN_CURRENCY = "show_product_price_in_foreign_currency";
    public static final String SHOW_BASKET_PAYMENT_TYPE = "show_basket_payment_type";
}
