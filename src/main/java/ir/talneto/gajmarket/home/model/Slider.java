/*
 * Slider settings: an active flag, an autoplay flag with its delay, and the slides. Getters read
 * them, but nothing in the class assigns them.
 */
package ir.talneto.gajmarket.home.model;

import java.util.List;

public class Slider {

    private boolean isActive;
    private boolean autoPlay;
    private int autoPlayDelay;
    private List<Slide> slides;

    public int getAutoPlayDelay() {
        return autoPlayDelay;
    }

    public List<Slide> getSlides() {
        return slides;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }


}
