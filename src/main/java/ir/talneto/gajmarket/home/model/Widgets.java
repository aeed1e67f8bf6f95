/*
 * Groups Widget entries into tops, middles and buttoms lists, which are set through the
 * constructor or replaced one at a time through setters. Widget is a non-static inner class
 * holding an image URL, a link, a display order, a size string and a MappedLink. Because it is an
 * inner class, creating one needs an enclosing Widgets instance.
 */
package ir.talneto.gajmarket.home.model;

import ir.talneto.gajmarket.data.models.MappedLink;

import java.util.List;

public class Widgets {

    private List<Widget> tops;
    private List<Widget> middles;
    /**
     * Name used as it stands by getButtoms and setButtoms.
     */
    private List<Widget> buttoms;

    public Widgets(List<Widget> tops,
                   List<Widget> middles, List<Widget> buttoms) {
        this.tops = tops;
        this.middles = middles;
        this.buttoms = buttoms;
    }

    public List<Widget> getButtoms() {
        return buttoms;
    }

    public List<Widget> getMiddles() {
        return middles;
    }

    public List<Widget> getTops() {
        return tops;
    }

    public void setButtoms(List<Widget> buttoms) {
        this.buttoms = buttoms;
    }

    public void setMiddles(List<Widget> middles) {
        this.middles = middles;
    }

    public void setTops(List<Widget> tops) {
        this.tops = tops;
    }


    public class Widget {

        private String imageUrl;
        private String link;
        /**
         * Only stored; nothing in this class sorts the lists by it.
         */
        private int displayOrder;
        /**
         * Kept as free text with no check of allowed values here.
         */
        private String size;
        private MappedLink mappedLink;

        public Widget(String imageUrl, String link,
                      int displayOrder, String size, MappedLink mappedLink) {
            this.imageUrl = imageUrl;
            this.link = link;
            this.displayOrder = displayOrder;
            this.size = size;
            this.mappedLink = mappedLink;
        }


        public int getDisplayOrder() {
            return displayOrder;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }

        public MappedLink getMappedLink() {
            return mappedLink;
        }

        public String getSize() {
            return size;
        }


    }
}
