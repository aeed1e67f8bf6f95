/*
 * Subclasses ViewPager without changes; the two constructors let it be created in code or inflated
 * from XML with attributes.
 */
package ir.talneto.gajmarket.views.rtl_viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The view pager of the right-to-left product screen. Its callers use only what a ViewPager has.
 */
public class RtlViewPager extends ViewPager {

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
