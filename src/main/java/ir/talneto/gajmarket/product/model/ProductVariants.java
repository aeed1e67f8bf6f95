/*
 * Describes one product variant: its SKU, whether it is in stock, and the attribute id and value
 * pairs that set it apart.
 */
package ir.talneto.gajmarket.product.model;

import java.util.List;

public class ProductVariants {
    private List<ProductVariantsAttr> attributes;
    private String sku;
    /**
     * Primitive boolean, so it reads false until it is set.
     */
    private boolean stock;


    public List<ProductVariantsAttr> getAttributes() {
        return attributes;
    }

    public String getSku() {
        return sku;
    }

    public boolean isStock() {
        return stock;
    }

    /**
     * Inner class, so each instance belongs to an enclosing ProductVariants.
     */
    public class ProductVariantsAttr {
        private int attId;
        private String attValue;

        public int getAttId() {
            return attId;
        }

        public String getAttValue() {
            return attValue;
        }
    }
}
