// Stand-in for the ChipsLayoutManager library, which Maven does not serve (see README).
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

/**
 * Stand-in for the ChipsLayoutManager library (not served by Maven), with only the builder calls
 * the app makes. Items flow in rows from the start edge (right in a right-to-left layout); a row
 * ends when the next item does not fit or holds the maximum count. Inside a row each item takes
 * the vertical gravity its resolver gives (else the child gravity). All items are laid out at
 * once, which suits the short lists it serves; the list scrolls vertically when enabled. Only the
 * default row strategy (rows packed from the start) is implemented.
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    public static final int STRATEGY_DEFAULT = 1;

    private int childGravity = Gravity.CENTER_VERTICAL;
    private IChildGravityResolver gravityResolver;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private int orientation = HORIZONTAL;
    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean strategyAppliedWithLastRow;

    private int scrollOffset;
    private int contentHeight;

    public static Builder newBuilder(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("you have passed null context to builder");
        }
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean isEnabled) {
            scrollingEnabled = isEnabled;
            return this;
        }

        public Builder setMaxViewsInRow(int maxViews) {
            if (maxViews < 1) {
                throw new IllegalArgumentException("maxViewsInRow should be positive");
            }
            maxViewsInRow = maxViews;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            if (resolver == null) {
                throw new IllegalArgumentException("gravity resolver couldn't be null");
            }
            gravityResolver = resolver;
            return this;
        }

        public Builder setOrientation(int value) {
            if (value != HORIZONTAL) {
                // Any other orientation throws in this stub, unlike the library, which also lays
                // chips out in columns for VERTICAL.
                throw new UnsupportedOperationException("only HORIZONTAL rows are supported");
            }
            orientation = value;
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            if (strategy != STRATEGY_DEFAULT) {
                // Only the default strategy is accepted here; the library also accepts its fill
                // and center row strategies and applies them.
                throw new UnsupportedOperationException("only STRATEGY_DEFAULT is supported");
            }
            rowStrategy = strategy;
            return this;
        }

        public Builder withLastRow(boolean isStrategyAppliedWithLastRow) {
            // The flag is stored but never read in this stub; in the library it decides whether
            // the row strategy also applies to the last row.
            strategyAppliedWithLastRow = isStrategyAppliedWithLastRow;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Lets a wrap_content list take the height of its rows.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass in this stub lays out every item at once, unlike the library, which lays out
        // only the rows in view and recycles the rest.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int start = getPaddingLeft();
        int end = getWidth() - getPaddingRight();
        int available = Math.max(0, end - start);
        int top = getPaddingTop();
        int position = 0;
        while (position < count) {
            // collect one row
            int rowFirst = position;
            int rowWidth = 0;
            int rowHeight = 0;
            while (position < count && position - rowFirst < maxViewsInRow) {
                View child = recycler.getViewForPosition(position);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                int w = getDecoratedMeasuredWidth(child);
                if (position > rowFirst && rowWidth + w > available) {
                    removeAndRecycleView(child, recycler);
                    break;
                }
                rowWidth += w;
                rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(child));
                position++;
            }
            // place it
            int x = 0;
            for (int i = rowFirst; i < position; i++) {
                View child = findViewByPosition(i);
                int w = getDecoratedMeasuredWidth(child);
                int h = getDecoratedMeasuredHeight(child);
                int gravity = gravityResolver != null ? gravityResolver.getItemGravity(i) : childGravity;
                int y = top - scrollOffset;
                int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                if (vertical == Gravity.BOTTOM) {
                    y += rowHeight - h;
                } else if (vertical == Gravity.CENTER_VERTICAL) {
                    y += (rowHeight - h) / 2;
                }
                int left = rtl ? end - x - w : start + x;
                layoutDecoratedWithMargins(child, left, y, left + w, y + h);
                x += w;
            }
            top += rowHeight;
        }
        contentHeight = top + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        if (scrollOffset > maxOffset) {
            int shift = scrollOffset - maxOffset;
            scrollOffset = maxOffset;
            offsetChildrenVertical(shift);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
