/*
 * FrameLayout that acts as a one-way checkable tile: a click checks it and switches its background
 * to a green stroke, and it is only unchecked through setChecked(false), which restores the light
 * gray stroke. Writing the public checked field directly changes the state but leaves the
 * background as it was.
 */
package ir.talneto.gajmarket.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

import ir.talneto.gajmarket.R;

import androidx.core.content.ContextCompat;

public class CheckableFrame extends FrameLayout implements Checkable {
    public CheckableFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean checked;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean performClick() {
        // toggle runs before super, so click listeners already see the new checked state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked)
            setBackground(ContextCompat.getDrawable(getContext(),R.drawable.rect_rounded_green_stroke_background));
        else
            setBackground(ContextCompat.getDrawable(getContext(),R.drawable.rect_rounded_light_gray_stroke_background));
        this.checked = checked;
    }

    @Override
    public void toggle() {
        // Only moves from unchecked to checked; clicking a frame that is already checked leaves it
        // checked.
        if (!checked)
            setChecked(true);
    }
}
