package ir.talneto.gajmarket.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import ir.talneto.gajmarket.utils.ClipBoardUtil;

/**
 * Edit text whose long press opens the app's own clipboard popup (select all, paste, copy, cut)
 * instead of the system's.
 */
public class CustomClipEditText extends AppCompatEditText {

    public CustomClipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performLongClick() {
        ClipBoardUtil.showClipBoardDialog(this, getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null);
        return true;
    }
}
