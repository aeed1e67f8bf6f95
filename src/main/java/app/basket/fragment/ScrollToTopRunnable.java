package app.basket.fragment;

/**
 * Reads fragment.mainContainer only when run, not at construction.
 */
public final class ScrollToTopRunnable implements Runnable {
    public final BasketFragment fragment;

    public ScrollToTopRunnable(BasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mainContainer.smoothScrollTo(0, 0);
    }
}
