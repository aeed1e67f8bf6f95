/*
 * Models a product with its prices, discount, availability, descriptions and flags. It also holds
 * lists of colors, manufacturers, breadcrumbs and associated variant products.
 * filterAssociatedProducts and getBuyBoxWinnerProduct choose variants by comparing each variant's
 * ProductSimpleSummary attribute value with a selected value. When the winner lookup finds no
 * match, it returns a clone of this product instead. open shows the product in a new
 * ProductFragment, and clone makes a copy whose lists and nested objects are shared with the
 * original.
 */
package ir.talneto.gajmarket.data.models;

import android.os.Bundle;

import app.base.BaseFragment.FragmentInteractionCallback;
import app.product.listeners.ProductFragment;
import ir.talneto.gajmarket.home.model.GajanehRemainingTime;
import ir.talneto.gajmarket.home.model.Manufacture;
import ir.talneto.gajmarket.product.model.BreadCrumb;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Product extends GajMarketItem implements Cloneable {

    private String sku;

    private String buyBoxWinnerId;

    private String foreignPrice;

    private double price;

    private double priceWithOffer;

    private int discountPercent;

    private List<Color> colors;

    private int displayOrder;

    /**
     * Compared in lowercase with the available name from CommonUtils.AvailabilityStatus in
     * getBuyBoxWinnerProduct. It is also copied onto whichever variant that method picks.
     */
    private String availabilityStatus;

    private Gajaneh gajaneh;

    private GajanehRemainingTime remainingTime;

    private String seName;

    private String shortDescription;

    private String fullDescription;

    private boolean stock;

    private boolean published;

    private boolean hasPreviewFile;

    @SerializedName("isFavorite")
    private boolean isFavorite;

    /**
     * Filled from the JSON key finished rather than from the field name.
     */
    @SerializedName("finished")
    private boolean isFinished;

    private int reviewsCount;

    private List<Manufacture> manufacturers;

    /**
     * Filled from the JSON key spelled breadcrump.
     */
    @SerializedName("breadcrump")
    private List<BreadCrumb> breadCrumbList;

    /**
     * Variant products. The two selection methods read each variant's ProductSimpleSummary and
     * match its attribute value.
     */
    @SerializedName("associatedProducts")
    private List<Product> associatedProducts;

    /**
     * Its attribute value is what a parent product matches against when this product appears among
     * that parent's associated products.
     */
    private ProductSimpleSummary productSimpleSummary;

    /**
     * Always returns a new list, so callers can change it without touching associatedProducts. A
     * null selection copies every variant. Otherwise only variants whose attribute value equals
     * the selection are kept: "Red" over variants Red, Blue, Red gives the two Red ones.
     * associatedProducts must be non-null. When a selection is given, each variant needs a summary
     * with a non-null attribute value.
     */
    public List<Product> filterAssociatedProducts(String selectedAttributeValue){
        List<Product> filteredAssociatedProducts = new ArrayList<>();
        if (selectedAttributeValue != null){
            for (Product associatedProduct: associatedProducts){
                if (associatedProduct.getProductSimpleSummary().getAttributeValue().equals(selectedAttributeValue)){
                    filteredAssociatedProducts.add(associatedProduct);
                }
            }
        }else{
            filteredAssociatedProducts.addAll(associatedProducts);
        }

        return filteredAssociatedProducts;
    }

    public List<Product> getAssociatedProducts() {
        return associatedProducts;
    }

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }

    public List<BreadCrumb> getBreadCrumbList() {
        return breadCrumbList;
    }

    public String getBuyBoxWinnerId() {
        return buyBoxWinnerId;
    }

    /**
     * Picks the variant that matches the selection and gives it this product's availability
     * status, changing that variant in place. With no selection and a non-empty list, the first
     * variant is taken. Otherwise the loop takes the first variant whose attribute value equals
     * the selection. For example, selection "Blue" over Red, Blue, Blue returns the first Blue
     * variant.
     */
    public Product getBuyBoxWinnerProduct(String selectedAttrValue) {
        Product buyBoxWinnerProduct = null;
        if (selectedAttrValue == null && this.associatedProducts != null && this.associatedProducts.size() > 0){
            buyBoxWinnerProduct = this.associatedProducts.get(0);
            buyBoxWinnerProduct.setAvailabilityStatus(this.availabilityStatus);
        }else{
            if (associatedProducts != null){
                for (Product associatedProduct : associatedProducts) {
                    if (associatedProduct.getProductSimpleSummary().getAttributeValue().equals(selectedAttrValue)) {
                        buyBoxWinnerProduct = associatedProduct;
                        buyBoxWinnerProduct.setAvailabilityStatus(this.availabilityStatus);
                        break;
                    }
                }
            }
        }

        // Reached when no variant matched or there were none. A clone of this product is returned
        // instead. If this product is available, the clone is marked unavailable, while this
        // product keeps its own status. availabilityStatus must be non-null here. It is lowercased
        // before the comparison, so "Available" also matches.
        if (buyBoxWinnerProduct == null) {
            buyBoxWinnerProduct = clone();
            if (this.availabilityStatus.toLowerCase().equals
                    (CommonUtils.AvailabilityStatus.available.name())) {
                buyBoxWinnerProduct.setAvailabilityStatus(CommonUtils.AvailabilityStatus
                        .unavailable.name());
            }
        }

        return buyBoxWinnerProduct;
    }

    public List<Color> getColors() {
        return colors;
    }

    public int getDiscountPercent() {
        return discountPercent;
    }

    /**
     * Puts the percent sign before the number, so a discountPercent of 15 gives "%15".
     */
    public String getDiscountPercentSign(){
        return new StringBuilder().append("%").append(discountPercent).toString();
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getForeignPrice() {
        return foreignPrice;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public Gajaneh getGajaneh() {
        return gajaneh;
    }

    public List<Manufacture> getManufactures() {
        return manufacturers;
    }

    public double getPrice() {
        return price;
    }

    public double getPriceWithOffer() {
        return priceWithOffer;
    }

    public ProductSimpleSummary getProductSimpleSummary() {
        return productSimpleSummary;
    }

    public GajanehRemainingTime getRemainingTime() {
        return remainingTime;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public String getSeName() {
        return seName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSku() {
        return sku;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isHasPreviewFile() {
        return hasPreviewFile;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isStock() {
        return stock;
    }

    /**
     * Creates a new ProductFragment, sets the bundle as its arguments and sends it with the tag to
     * the activity through FragmentUtils. The third argument passed is true.
     */
    @Override
    public void open(Bundle bundle, String tag, boolean shouldAddToBackStack, FragmentInteractionCallback mCallback) {
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(bundle);
        FragmentUtils.sendActionToActivity(fragment, tag, true, mCallback);
    }

    public void setAssociatedProducts(List<Product> associatedProducts) {
        this.associatedProducts = associatedProducts;
    }

    /**
     * Also called by getBuyBoxWinnerProduct on the chosen variant or on the fallback clone.
     */
    public void setAvailabilityStatus(String availabilityStatus) {
        this.availabilityStatus = availabilityStatus;
    }

    public void setBreadCrumbList(List<BreadCrumb> breadCrumbList) {
        this.breadCrumbList = breadCrumbList;
    }

    public void setBuyBoxWinnerId(String buyBoxWinnerId) {
        this.buyBoxWinnerId = buyBoxWinnerId;
    }

    public void setColors(List<Color> colors) {
        this.colors = colors;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setForeignPrice(String foreignPrice) {
        this.foreignPrice = foreignPrice;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public void setGajaneh(Gajaneh gajaneh) {
        this.gajaneh = gajaneh;
    }

    public void setHasPreviewFile(boolean hasPreviewFile) {
        this.hasPreviewFile = hasPreviewFile;
    }

    public void setManufactures(List<Manufacture> manufactures) {
        this.manufacturers = manufactures;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceWithOffer(double priceWithOffer) {
        this.priceWithOffer = priceWithOffer;
    }

    public void setProductSimpleSummary(ProductSimpleSummary productSimpleSummary) {
        this.productSimpleSummary = productSimpleSummary;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public void setRemainingTime(GajanehRemainingTime remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public void setSeName(String seName) {
        this.seName = seName;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setStock(boolean stock) {
        this.stock = stock;
    }

    /**
     * super.clone already gives a field-by-field shallow copy, since this class is Cloneable. Each
     * field, including the inherited id, is then set again through its setter. Lists, summaries
     * and other objects stay shared with the original, so changing the clone's associatedProducts
     * contents also changes this product's. A CloneNotSupportedException is logged and null is
     * returned.
     */
    @Override
    public Product clone() {
        Product product = null;
        try {
            product = (Product) super.clone();
                product.setId(this.getId());
                product.setSku(this.sku);
                product.setBuyBoxWinnerId(this.buyBoxWinnerId);
                product.setForeignPrice(this.foreignPrice);
                product.setPrice(this.price);
                product.setPriceWithOffer(this.priceWithOffer);
                product.setDiscountPercent(this.discountPercent);
                product.setColors(this.colors);
                product.setDisplayOrder(this.displayOrder);
                product.setAvailabilityStatus(this.availabilityStatus);
                product.setGajaneh(this.gajaneh);
                product.setRemainingTime(this.remainingTime);
                product.setSeName(this.seName);
                product.setShortDescription(this.shortDescription);
                product.setFullDescription(this.fullDescription);
                product.setStock(this.stock);
                product.setPublished(this.published);
                product.setHasPreviewFile(this.hasPreviewFile);
                product.setFavorite(this.isFavorite);
                product.setFinished(this.isFinished);
                product.setReviewsCount(this.reviewsCount);
                product.setManufactures(this.manufacturers);
                product.setBreadCrumbList(this.breadCrumbList);
                product.setAssociatedProducts(this.associatedProducts);
                product.setProductSimpleSummary(this.productSimpleSummary);

        } catch (CloneNotSupportedException e) {
            CommonUtils.log(e);
        }
        return product;
    }
}
