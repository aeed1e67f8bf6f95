/*
 * Runnable that smoothly scrolls the page's scroll view to the given view's top edge, using that
 * view's own horizontal scroll value as the x target.
 */
package app.categories.menu;

import android.view.View;

public final class ScrollToViewRunnable implements Runnable {

    public final View view;
    public final MiddleMenuFragment page;

    public ScrollToViewRunnable(MiddleMenuFragment page, View view) {
        this.page = page;
        this.view = view;

    }

    @Override
    public final void run() {
        page.scrollView.smoothScrollTo(view.getScrollX(), view.getTop());
    }
}
