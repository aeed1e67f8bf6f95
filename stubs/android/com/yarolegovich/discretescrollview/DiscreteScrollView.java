// Stand-in for the DiscreteScrollView library, which Maven does not serve (see README).
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DiscreteScrollView library (not served by Maven), with only the calls the app
 * makes: a horizontal list whose current item is the one in the centre. Scrolls snap an item to
 * the centre (across several items on a fling when slide-on-fling is set, else one at a time).
 * Listeners hear when a scroll starts and ends and when the centred item changes; the transformer
 * is applied to every item on each scroll.
 */
public class DiscreteScrollView extends RecyclerView {
    private static final int DEFAULT_TRANSITION_MILLIS = 150;

    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollStateChangeListener> scrollStateListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private SnapHelper snapHelper;
    private int transitionMillis = DEFAULT_TRANSITION_MILLIS;
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    for (ScrollStateChangeListener listener : scrollStateListeners) {
                        listener.onScrollStart(holderAt(currentPosition), currentPosition);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    int centred = centredPosition();
                    for (ScrollStateChangeListener listener : scrollStateListeners) {
                        listener.onScrollEnd(holderAt(centred), centred);
                    }
                    notifyIfChanged(centred);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
                int centred = centredPosition();
                if (dx != 0) {
                    float offset = centreOffset(holderAt(centred));
                    for (ScrollStateChangeListener listener : scrollStateListeners) {
                        listener.onScroll(offset, currentPosition, centred, holderAt(currentPosition), holderAt(centred));
                    }
                }
            }
        });
    }

    public void setSlideOnFling(boolean slideOnFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyTransformer();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        scrollStateListeners.add(listener);
    }

    /** Jumps to the position with that item centred. */
    @Override
    public void scrollToPosition(int position) {
        int offset = getWidth() > 0 ? getWidth() / 2 - getPaddingLeft() : 0;
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null) {
            offset -= first.getWidth() / 2;
        }
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
        post(() -> {
            applyTransformer();
            notifyIfChanged(position);
        });
    }

    /** Scrolls until that item is centred, in about the item transition time per item. */
    @Override
    public void smoothScrollToPosition(int position) {
        if (getLayoutManager() == null || position < 0) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                int itemWidth = getChildCount() > 0 ? Math.max(1, getChildAt(0).getWidth()) : displayMetrics.widthPixels;
                return (float) transitionMillis / itemWidth;
            }
        };
        scroller.setTargetPosition(position);
        getLayoutManager().startSmoothScroll(scroller);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // the first and the last item can reach the centre
        if (getChildCount() > 0) {
            int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
            }
        }
        applyTransformer();
        if (currentPosition == NO_POSITION && getChildCount() > 0) {
            notifyIfChanged(centredPosition());
        }
    }

    private void notifyIfChanged(int centred) {
        if (centred == NO_POSITION || centred == currentPosition) {
            return;
        }
        currentPosition = centred;
        for (OnItemChangedListener listener : itemChangedListeners) {
            listener.onCurrentItemChanged(holderAt(centred), centred);
        }
    }

    private ViewHolder holderAt(int position) {
        return position == NO_POSITION ? null : findViewHolderForAdapterPosition(position);
    }

    private int centredPosition() {
        View centred = snapHelper == null ? null : snapHelper.findSnapView(getLayoutManager());
        return centred == null ? NO_POSITION : getChildAdapterPosition(centred);
    }

    /** Distance of the holder's centre from the list's centre, in item widths. */
    private float centreOffset(ViewHolder holder) {
        if (holder == null || holder.itemView.getWidth() == 0) {
            return 0f;
        }
        View item = holder.itemView;
        float itemCentre = item.getLeft() + item.getWidth() / 2f;
        return (itemCentre - getWidth() / 2f) / item.getWidth();
    }

    private void applyTransformer() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemTransformer.transformItem(child, centreOffset(getChildViewHolder(child)));
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        /** viewHolder is null when the centred item is not laid out. */
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }
}
