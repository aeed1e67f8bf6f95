/*
 * Smoothly scrolls a ScrollView so that a target view's top edge reaches the top of the viewport.
 */
package app.view.listener;

import android.view.View;
import android.widget.ScrollView;


public final class ScrollToViewRunnable implements Runnable {
    public final ScrollView scrollView;
    public final View view;

    @Override
    public final void run() {
        // getTop is relative to the view's parent, so it matches the scroll offset when the view
        // sits directly in the scroll content.
        scrollView.smoothScrollTo(0, view.getTop());
    }

    public ScrollToViewRunnable(ScrollView scrollView, View view) {
        this.scrollView = scrollView;
        this.view = view;
    }
}
