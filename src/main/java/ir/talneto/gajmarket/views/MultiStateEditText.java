/*
 * EditText whose background shows its state: a bold border while focused, a black border when it
 * loses focus with text in it, a plain border when it loses focus empty, and an error border set
 * through setHasError(true). setHasError(false) only clears the flag and keeps the current
 * background until the next focus change.
 */
package ir.talneto.gajmarket.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import ir.talneto.gajmarket.R;

import androidx.appcompat.widget.AppCompatEditText;

public class MultiStateEditText extends AppCompatEditText {
    public boolean hasError;

    public MultiStateEditText(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            setBackgroundResource(R.drawable.rect_border_background_bold_two);
        } else {
            if (getText().length() > 0) {
                setBackgroundResource(R.drawable.rect_border_black_background_transparent);
            } else {
                setBackgroundResource(R.drawable.rect_border_background);
            }
        }

        // The text is trimmed when focus is gained and when it is lost, after the border has been
        // chosen, so text made only of spaces still counts as non-empty for that choice.
        setText(getText().toString().trim());
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setHasError(boolean hasError) {
        this.hasError = hasError;

        if (hasError)
            setBackgroundResource(R.drawable.rect_border_null_login);
    }
}
