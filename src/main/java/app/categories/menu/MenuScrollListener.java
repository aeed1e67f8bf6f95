/*
 * Scroll listener that keeps a sticky header card in step with the expanded menu. When the tracked
 * row is expanded and its top has scrolled to or above the current scroll offset, the header shows
 * the title of the selected first-level item. When that row is back in view, the header hides. A
 * second check hides the header whenever the second-level container has no part left on screen.
 */
package app.categories.menu;

import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class MenuScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final MiddleMenuFragment page;

    public MenuScrollListener(MiddleMenuFragment page) {
        this.page = page;
    }

    @Override
    public final void onScrollChange(
            NestedScrollView scrollView,
            int scrollX,
            int scrollY,
            int oldScrollX,
            int oldScrollY
    ) {
        if (page.menuList.getViewToScroll() != null) {
            // Example: for an expanded row whose top sits at 300 px, the header appears once
            // scrollY reaches 300.
            if (
                    page.menuList.isLinearExpanded(page.menuList.getViewToScroll())
                            && page.menuList.getViewToScroll().getTop() <= scrollY
            ) {

                if (!page.headerCard.isShown()) {
                    page.headerCard.setVisibility(View.VISIBLE);
                }
                page.titleView.setText(
                        page.menuList.textViews
                                .get(
                                        page.menuList.getFirstLevelPosition()
                                )
                                .getText()
                                .toString()
                );
            } else {
                View view = page.menuList.getViewToScroll();
                Rect scrollBounds = new Rect();
                page.scrollView.getHitRect(scrollBounds);
                // getLocalVisibleRect returns true when any part of the row is on screen, and only
                // then is the header hidden.
                if (view.getLocalVisibleRect(scrollBounds)) {
                    page.headerCard.setVisibility(View.GONE);
                }
            }
        }

        // Runs after the first check, so hiding here overrides a header the first check just
        // showed.
        if (page.menuList.getSecondViewRow() != null) {
            View secondLevelRow = page.menuList.getSecondViewRow();
            Rect scrollBounds = new Rect();
            page.scrollView.getHitRect(scrollBounds);

            if (!secondLevelRow.getLocalVisibleRect(scrollBounds)) {
                page.headerCard.setVisibility(View.GONE);
            }

        }
    }
}
