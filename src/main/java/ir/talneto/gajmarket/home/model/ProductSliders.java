/*
 * Groups product sliders into top, middle and bottom lists. Each ProductSlider holds a title, its
 * products and a link. ProductSlider is a non-static inner class, so creating one needs an
 * enclosing ProductSliders instance, as in outer.new ProductSlider(...).
 */
package ir.talneto.gajmarket.home.model;

import ir.talneto.gajmarket.data.models.Product;

import java.util.List;

public class ProductSliders {

    private List<ProductSlider> top;
    private List<ProductSlider> middle;
    private List<ProductSlider> bottom;

    /**
     * Each list is stored as given, and none is checked for null or emptiness.
     */
    public ProductSliders(List<ProductSlider> top, List<ProductSlider> middle,
                          List<ProductSlider> bottom) {
        this.top = top;
        this.middle = middle;
        this.bottom = bottom;
    }

    public List<ProductSlider> getBottom() {
        return bottom;
    }

    public List<ProductSlider> getMiddle() {
        return middle;
    }

    public List<ProductSlider> getTop() {
        return top;
    }

    public class ProductSlider {

        private String title;
        private List<Product> items;
        private String link;

        /**
         * Fields are set only here, since the class has no setters.
         */
        public ProductSlider(String title,
                             List<Product> items, String link) {

            this.title = title;
            this.items = items;
            this.link = link;
        }

        public List<Product> getItems() {
            return items;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }


    }
}
