/*
 * Makes a ViewPager as tall as its current child instead of filling the height its parent offers.
 */
package ir.talneto.gajmarket.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ir.talneto.gajmarket.utils.CommonUtils;

public class WrapHeightViewPager extends ViewPager {

    public WrapHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // The child is taken at the view index equal to getCurrentItem(); if there is none,
            // the incoming height spec is kept.
            View child = getChildAt(getCurrentItem());

            if (child != null) {
                // Despite its name, widthSpec is passed as the height spec. An UNSPECIFIED height
                // lets the child report its full natural height, while the pager's own width spec
                // passes through unchanged.
                int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(widthMeasureSpec, widthSpec);

                int h = child.getMeasuredHeight();

                // The pager is then forced to exactly that height; for example, a child measuring
                // 480 px under a parent's AT_MOST 1920 yields a 480 px pager.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

}
