/*
 * Stand-in for UltraViewPager (com.alibaba.android:ultraviewpager). The served AAR is built on the
 * old android.support ViewPager and this Maven build has no Jetifier, so this androidx version
 * holds just what the app calls: a ViewPager that can show its neighbours, scroll by itself and
 * wrap round at the end.
 */
package com.tmall.ultraviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends FrameLayout {

    public enum ScrollMode {
        HORIZONTAL, VERTICAL
    }

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float multiScreen = 1f;
    private boolean infiniteLoop;
    private int autoScrollDelay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    viewPager.setCurrentItem(next, true);
                } else if (infiniteLoop) {
                    viewPager.setCurrentItem(0, false);
                }
            }
            handler.postDelayed(this, autoScrollDelay);
        }
    };

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only horizontal scrolling is offered. */
    public void setScrollMode(ScrollMode scrollMode) {
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Each page takes this share of the width; the rest shows the pages beside it. */
    public void setMultiScreen(float ratio) {
        multiScreen = ratio;
        applyMultiScreen(getWidth());
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
    }

    /** Moves to the next page every delay milliseconds. */
    public void setAutoScroll(int delay) {
        disableAutoScroll();
        autoScrollDelay = delay;
        if (delay > 0) {
            handler.postDelayed(nextPage, delay);
        }
    }

    public void disableAutoScroll() {
        handler.removeCallbacks(nextPage);
        autoScrollDelay = 0;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMultiScreen(w);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private void applyMultiScreen(int width) {
        int side = (int) (width * (1f - multiScreen) / 2f);
        viewPager.setPadding(side, 0, side, 0);
    }
}
