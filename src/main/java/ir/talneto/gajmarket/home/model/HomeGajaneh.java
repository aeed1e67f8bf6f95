/*
 * Pairs a list of products with a GajanehRemainingTime value. The constructor and setters store
 * both exactly as given, and the getters return them unchanged.
 */
package ir.talneto.gajmarket.home.model;

import ir.talneto.gajmarket.data.models.Product;

import java.util.List;

public class HomeGajaneh {

    /**
     * The list reference itself is stored, so later changes the caller makes to that list show
     * through getGajanehItems.
     */
    private List<Product> gajanehItems;
    private GajanehRemainingTime remainingTime;

    public HomeGajaneh(List<Product> gajanehItems, GajanehRemainingTime remainingTime) {
        this.gajanehItems = gajanehItems;
        this.remainingTime = remainingTime;
    }

    public List<Product> getGajanehItems() {
        return gajanehItems;
    }

    public GajanehRemainingTime getRemainingTime() {
        return remainingTime;
    }

    public void setGajanehItems(List<Product> gajanehItems) {
        this.gajanehItems = gajanehItems;
    }

    public void setRemainingTime(GajanehRemainingTime remainingTime) {
        this.remainingTime = remainingTime;
    }



}
