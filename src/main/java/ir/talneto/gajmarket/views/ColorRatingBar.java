package ir.talneto.gajmarket.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.content.ContextCompat;

import ir.talneto.gajmarket.R;

/**
 * Rating bar whose filled stars take the app's rating colour.
 */
public class ColorRatingBar extends AppCompatRatingBar {

    public ColorRatingBar(Context context) {
        super(context);
        applyColor();
    }

    public ColorRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColor();
    }

    private void applyColor() {
        setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.rating_star)));
    }
}
