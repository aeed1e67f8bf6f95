/*
 * Represents one basket line item as read by Gson: identifiers, name, quantity and its allowed
 * maximum, prices, description, attributes, a structured Warning and a product summary, plus two
 * transient fields the app sets itself. getProductWarnings turns the Warning's error list into
 * display text, while hasProductWarnings only reports whether any errors exist. toString relies on
 * both the attribute printer and getProductWarnings. The only constructor is private and takes
 * every field; clone uses it, while Gson creates instances without it and fills the fields by
 * reflection.
 */
package ir.talneto.gajmarket.basket.model;

import ir.talneto.gajmarket.data.models.Attribute;
import ir.talneto.gajmarket.data.models.ProductSimpleSummary;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Handles structure of response from endpoint
 */
public class ProductListItem implements Cloneable {
    /*******************************************************
     ************************ Attrs ************************
     *******************************************************/
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "productId")
    private String productId;
    @SerializedName(value = "sku"    )
    private String sku;
    @SerializedName(value = "productName")
    private String productName;
    @SerializedName(value = "quantity")
    private int quantity;
    /**
     * Upper bound for quantity as sent by the server; this class doesn't enforce it, and
     * doesReachedMaxAmountLimit changes only through its setter or clone.
     */
    @SerializedName(value = "maxAllowed")
    private int maxAllowed;
    /**
     * Kept as text exactly as received, so callers must parse it before doing arithmetic.
     */
    @SerializedName(value = "discountPercent")
    private String discountPercent;
    @SerializedName(value = "unitPrice")
    private double unitPrice;
    @SerializedName(value = "priceWithDiscount")
    private double priceWithDiscount;
    @SerializedName(value = "totalPrice")
    private double totalPrice;
    @SerializedName(value = "shortDescription")
    private String shortDescription;
    @SerializedName(value = "attributes")
    private List<Attribute> attributes;
    @SerializedName(value = "warning")
    private Warning warning;
    /**
     * transient keeps these two fields out of Gson reading and writing, so they exist only on the
     * client. A fresh item from the server has imageSize 0 and the flag false until the setters
     * are called.
     */
    private transient int imageSize;
    private transient boolean doesReachedMaxAmountLimit;
    @SerializedName(value = "productSummary")
    private ProductSimpleSummary productSimpleSummary;

    /*******************************************************
     ********************** Constructors *******************
     *******************************************************/
    private ProductListItem(
            String pId, String pProductId, String pSku, String pProductName, int pQuantity,
            int pMaxAllowed, String pDiscountPercent, double pUnitPrice, double pPriceWithDiscount,
            double pTotalPrice, String pShortDescription,
            int pImageSize, boolean pDoesReachedMaxAmountLimit, List<Attribute> pAttributes,
            Warning pWarning, ProductSimpleSummary pProductSimpleSummary) {
        this.id = pId;
        this.productId = pProductId;
        this.sku = pSku;
        this.productName = pProductName;
        this.quantity = pQuantity;
        this.maxAllowed = pMaxAllowed;
        this.discountPercent = pDiscountPercent;
        this.unitPrice = pUnitPrice;
        this.priceWithDiscount = pPriceWithDiscount;
        this.totalPrice = pTotalPrice;
        this.shortDescription = pShortDescription;
        this.imageSize = pImageSize;
        this.doesReachedMaxAmountLimit = pDoesReachedMaxAmountLimit;
        this.attributes = pAttributes;
        this.warning = pWarning;
        this.productSimpleSummary = pProductSimpleSummary;
    }

    /*******************************************************
     ***************** Getters & Setters *******************
     *******************************************************/
    public boolean doesReachedMaxAmountLimit() {
        return doesReachedMaxAmountLimit;
    }
    public List<Attribute> getAttributes() {
        return attributes;
    }
    public String getDiscountPercent() {
        return discountPercent;
    }
    public String getId() {
        return id;
    }
    public int getImageSize() {
        return imageSize;
    }
    public int getMaxAllowed() {
        return maxAllowed;
    }
    public double getPriceWithDiscount() {
        return priceWithDiscount;
    }
    public String getProductId() {
        return productId;
    }
    public String getProductName() {
        return productName;
    }
    public ProductSimpleSummary getProductSimpleSummary() {
        return productSimpleSummary;
    }
    /**
     * Builds display text from the Warning's errors. It returns null when there is no warning,
     * when the error list is null or empty, or when the warning is marked forceRemove.
     */
    public String getProductWarnings() {
        if (warning == null || warning.getErrors() == null || warning.getErrors().size() <= 0 || warning.isForceRemove())
            return null;
        String lPartedMessage;
        // A single error gets no newline, while two or more each end with one. Errors with
        // messages A and B give " - A", newline, " - B", newline; a single error A gives just " -
        // A".
        String lNewLine = (warning.getErrors().size() == 1) ? "" : "\n";
        StringBuilder lSb = new StringBuilder();
        for (Error lErrorMessage : warning.getErrors()) {
            // Each message is dereferenced to call concat, so every Error in the list needs a
            // non-null message here.
            lPartedMessage = " - " + lErrorMessage.getMessage().concat(lNewLine);
            lSb.append(lPartedMessage);
        }
        return lSb.toString();
    }
    public int getQuantity() {
        return quantity;
    }
    public String getShortDescription() {
        return shortDescription;
    }
    public String getSku() {
        return sku;
    }
    public double getTotalPrice() {
        return totalPrice;
    }
    public double getUnitPrice() {
        return unitPrice;
    }
    public Warning getWarning() {
        return warning;
    }
    /**
     * Unlike getProductWarnings this ignores forceRemove, so an item can report true here while
     * getProductWarnings returns null.
     */
    public boolean hasProductWarnings() {
        return warning != null && warning.getErrors() != null && warning.getErrors().size() > 0;
    }
    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }
    public void setDiscountPercent(String discountPercent) {
        this.discountPercent = discountPercent;
    }
    public void setDoesReachedMaxAmountLimit(boolean doesReachedMaxAmountLimit) {
        this.doesReachedMaxAmountLimit = doesReachedMaxAmountLimit;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }
    public void setMaxAllowed(int maxAllowed) {
        this.maxAllowed = maxAllowed;
    }
    /**
     * Takes a long that widens into the double field, as setTotalPrice and setUnitPrice also do,
     * so these setters can't store fractional prices.
     */
    public void setPriceWithDiscount(long priceWithDiscount) {
        this.priceWithDiscount = priceWithDiscount;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    public void setProductSimpleSummary(ProductSimpleSummary productSimpleSummary) {
        this.productSimpleSummary = productSimpleSummary;
    }
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
    public void setSku(String sku) {
        this.sku = sku;
    }
    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }
    public void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }
    public void setWarning(Warning warning) {
        this.warning = warning;
    }

    /*******************************************************
     ************************* Helper **********************
     *******************************************************/
    private String printAttributes() {
        // Wraps each attribute's own toString in braces with no separator. The loop requires
        // attributes to be non-null, and toString therefore requires it too.
        StringBuilder lSb = new StringBuilder();
        for (Attribute lAttribute : attributes) {
            lSb.append("{").append(lAttribute.toString()).append("}");
        }
        return lSb.toString();
    }

    /*******************************************************
     ************************ toString *********************
     *******************************************************/
    @Override
    public String toString() {
        // The warning part shows the output of getProductWarnings, so it prints null when the
        // warning is absent, empty or forceRemove; the product summary is not printed.
        return "ProductListItem{" +
                "id='" + id + '\'' +
                ", productId='" + productId + '\'' +
                ", sku='" + sku + '\'' +
                ", productName='" + productName + '\'' +
                ", quantity=" + quantity +
                ", maxAllowed=" + maxAllowed +
                ", discountPercent='" + discountPercent + '\'' +
                ", unitPrice=" + unitPrice +
                ", priceWithDiscount=" + priceWithDiscount +
                ", totalPrice=" + totalPrice +
                ", shortDescription='" + shortDescription + '\'' +
                ", attributes=" + printAttributes() +
                "}, warning={" + getProductWarnings() +
                "}, imageSize=" + imageSize +
                ", doesReachedMaxAmountLimit=" + doesReachedMaxAmountLimit +
                '}';
    }

    @Override
    public ProductListItem clone() throws CloneNotSupportedException {
        // Object.clone succeeds because the class implements Cloneable, but its result is
        // discarded; the returned item comes from the full constructor instead.
        super.clone();
        // The copy is shallow: attributes, warning and productSimpleSummary are the same objects
        // as in the original. Changing that list or the Warning through one item shows in the
        // other, while quantity and the other plain fields can be changed independently.
        return new ProductListItem(this.id, this.productId, this.sku, this.productName, this.quantity,
                this.maxAllowed, this.discountPercent, this.unitPrice, this.priceWithDiscount, this. totalPrice,
                this.shortDescription, this.imageSize, this.doesReachedMaxAmountLimit, this.attributes,
                this.warning, this.productSimpleSummary
        );
    }
}
