package ir.talneto.gajmarket.product.model;

import e.f.d.z.b_2;

import java.io.Serializable;

public class ProductPrice implements Serializable {
    @b_2("discountPercent")
    private int discountPercent;
    @b_2("price")
    private Long price;
    @b_2("priceWithOffer")
    private Long priceWithOffer;
    @b_2("foreignPrice")
    private  String foreignPrice;

    public int getDiscountPercent() {
        return this.discountPercent;
    }

    public String getForeignPrice() {
        return this.foreignPrice;
    }

    public Long getPrice() {
        return this.price;
    }

    public Long getPriceWithOffer() {
        return this.priceWithOffer;
    }

    public void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    public void setForeignPrice(String foreignPrice) {
        this.foreignPrice = foreignPrice;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setPriceWithOffer(Long priceWithOffer) {
        this.priceWithOffer = priceWithOffer;
    }
}
