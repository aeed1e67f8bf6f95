/*
 * Describes one variant attribute of a product, such as a title with its list of values, plus a
 * selection flag. Two attributes count as equal by their trimmed title and the title of their
 * first value. getAttributeProducts uses that same first value to pick matching variant products.
 */
package ir.talneto.gajmarket.product.model;

import ir.talneto.gajmarket.data.models.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductVariantsAttributes{


    private int attId;

    private String title;

    private String type;

    private List<ProductVariantsVal> values;

    /**
     * transient, so Java serialization skips it and a restored object comes back unselected.
     */
    private transient boolean isSelected;

    /**
     * Needs a non-null title and a non-empty values list on both sides. "Size " with first value
     * "M" equals "Size" with "M", since titles are trimmed, but value titles are compared
     * untrimmed. hashCode adds the same two parts, so it stays consistent with this method.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProductVariantsAttributes) {
            ProductVariantsAttributes var = (ProductVariantsAttributes) obj;
            return (this.title.trim().equals(var.title.trim()) && this.getValues().get(0).title.equals(var.getValues().get(0).title));
        }
        return false;
    }

    public int getAttId() {
        return attId;
    }

    /**
     * Keeps, in their original order, the products whose summary attribute value equals this
     * attribute's first value title. With first value "Red", only products whose summary value is
     * "Red" are returned, and the result is an empty list if none match.
     */
    public List<Product> getAttributeProducts(List<Product> availableVariants) {
        List<Product> productVariantsWithXAttribute = new ArrayList<>();
        for (Product availableVariant : availableVariants) {
            if (values.get(0).title.equals(availableVariant.getProductSimpleSummary().getAttributeValue())) {
                productVariantsWithXAttribute.add(availableVariant);
            }
        }
        return productVariantsWithXAttribute;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<ProductVariantsVal> getValues() {
        return values;
    }

    @Override
    public int hashCode() {
        return title.trim().hashCode() + values.get(0).title.hashCode();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValues(List<ProductVariantsVal> values) {
        this.values = values;
    }
    /**
     * One value of an attribute. Only its title is used by the outer class's equality, hash and
     * product matching.
     */
    public static class ProductVariantsVal{

        private int value;

        private String title;

        private String colorCode;

        public String getColorCode() {
            return colorCode;
        }

        public String getTitle() {
            return title;
        }

        public int getValue() {
            return value;
        }


    }
}
