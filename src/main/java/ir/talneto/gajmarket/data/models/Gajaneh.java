/*
 * Carries a discount percent as text together with a GajanehRemainingTime; the getter for the time
 * is spelled getGajanehRemaningTime.
 */
package ir.talneto.gajmarket.data.models;

import ir.talneto.gajmarket.home.model.GajanehRemainingTime;

public class Gajaneh {

    private GajanehRemainingTime remainingTime;
    private String discountPercent;

    public String getDiscountPercent() {
        return discountPercent;
    }

    public GajanehRemainingTime getGajanehRemaningTime() {
        return remainingTime;
    }
}
