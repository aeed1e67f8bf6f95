/*
 * Holds plain string data for one product variant: attribute details, delivery time, product and
 * group identifiers, and vendor details. No field is checked or defaulted, so any of them may be
 * null. Product uses the attribute value to choose among its associated products, both when
 * filtering them and when picking the buy-box winner.
 */
package ir.talneto.gajmarket.data.models;

public class ProductSimpleSummary {

    private String attributeName;

    /**
     * Product calls equals on this value to match a selected attribute value. It must be non-null
     * for any associated product that is matched against a selection, or that call throws.
     */
    private String attributeValue;

    /**
     * Identifiers here are kept as strings, not numbers.
     */
    private String attributeValueId;

    private String attributeControlType;

    private String deliveryTime;

    private String deliveryTimeTitle;

    private String productName;

    private String productGroupId;

    private String productSimpleId;

    private String vendorId;

    private String vendorName;

    private String vendorUrl;

    public String getAttributeControlType() {
        return attributeControlType;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public String getAttributeValueId() {
        return attributeValueId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeliveryTimeTitle() {
        return deliveryTimeTitle;
    }

    public String getProductGroupId() {
        return productGroupId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSimpleId() {
        return productSimpleId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorUrl() {
        return vendorUrl;
    }

    public void setAttributeControlType(String attributeControlType) {
        this.attributeControlType = attributeControlType;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    /**
     * Changing this on a product that already sits in another product's associated list changes
     * which selections pick that variant.
     */
    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public void setAttributeValueId(String attributeValueId) {
        this.attributeValueId = attributeValueId;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeliveryTimeTitle(String deliveryTimeTitle) {
        this.deliveryTimeTitle = deliveryTimeTitle;
    }

    public void setProductGroupId(String productGroupId) {
        this.productGroupId = productGroupId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSimpleId(String productSimpleId) {
        this.productSimpleId = productSimpleId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public void setVendorUrl(String vendorUrl) {
        this.vendorUrl = vendorUrl;
    }


}
