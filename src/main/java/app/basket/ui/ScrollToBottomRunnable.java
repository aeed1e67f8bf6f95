/*
 * When run, scrolls the held ScrollView to its bottom edge using fullScroll with FOCUS_DOWN.
 */
package app.basket.ui;

import android.view.View;
import android.widget.ScrollView;

public final class ScrollToBottomRunnable implements Runnable {

        public final ScrollView scrollView;

        public ScrollToBottomRunnable(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public final void run() {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }

    }
