package app.basket.fragment;

/**
 * Reads fragment.scrollView only when run, not at construction.
 */
public final class ScrollToTopRunnable implements Runnable {
    public final BasketFragment fragment;

    public ScrollToTopRunnable(BasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.scrollView.C(0, 0);
    }
}
