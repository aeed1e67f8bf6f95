/*
 * Holds what is needed to show one product line of an order: its image as an Android Bitmap, plus
 * name, color, color name, hand side and count. The class carries no serialization annotations, so
 * instances are built in code. They are made either all at once through the full constructor, or
 * empty and then filled through the setters.
 */
package ir.talneto.gajmarket.basket.model;

import android.graphics.Bitmap;

/**
 * Handles details of a product item of an order
 */
public class PaymentOrderItem {

    /*******************************************************
     ************************ Attrs ************************
     *******************************************************/
    private Bitmap image;           // Product image
    private String name;            // Product name
    private String color;           // Product color
    private String colorName;       // Product color name
    private String handSide;        // Product handSide
    private int count;              // Product count of this item

    /*******************************************************
     ********************** Constructors *******************
     *******************************************************/
    public PaymentOrderItem(String pName, String pColor, String pColorName, int pCount, Bitmap pImage, String pHandSide) {
        // The arguments come in a different order from the fields: name, color, colorName, count,
        // image, then handSide. Swapping two adjacent String arguments still compiles, so call
        // sites must keep this order.
        this.name = pName;
        this.color = pColor;
        this.colorName = pColorName;
        this.count = pCount;
        this.image = pImage;
        this.handSide = pHandSide;
    }
    /**
     * Leaves every field null or 0 until the setters run.
     */
    public PaymentOrderItem() {
    }

    /*******************************************************
     ******************* Getters & Setters *****************
     *******************************************************/
    public String getColor() {
        return color;
    }
    public String getColorName() {
        return colorName;
    }
    public int getCount() {
        return count;
    }
    public String getHandSide() {
        return handSide;
    }
    public Bitmap getImage() {
        return image;
    }
    public String getName() {
        return name;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public void setColorName(String colorName) {
        this.colorName = colorName;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setHandSide(String handSide) {
        this.handSide = handSide;
    }
    public void setImage(Bitmap image) {
        this.image = image;
    }
    public void setName(String name) {
        this.name = name;
    }
}
