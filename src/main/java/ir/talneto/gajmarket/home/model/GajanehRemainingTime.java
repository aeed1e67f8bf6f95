/*
 * Holds the seconds left as a double, so fractions survive; nothing in the class sets it.
 */
package ir.talneto.gajmarket.home.model;

/**
 * Time left of a timed offer, in seconds.
 */
public class GajanehRemainingTime {
    private double totalSecond;

    public double getTotalSecond() {
        return totalSecond;
    }
}
