/*
 * Copies the EditText's content through ClipBoardUtil on click, then closes the popup that offered
 * the action.
 */
package app.view.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import ir.talneto.gajmarket.utils.ClipBoardUtil;

public final class CopyClickListener implements View.OnClickListener {
    public final ClipBoardUtil clipBoardUtil;
    public final EditText editText;
    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view) {
        // The copy runs before the dismiss, so the popup stays open if copying throws.
        clipBoardUtil.copy(editText);
        popupWindow.dismiss();
    }

    public CopyClickListener(ClipBoardUtil clipBoardUtil, EditText editText, PopupWindow popupWindow) {
        this.clipBoardUtil = clipBoardUtil;
        this.editText = editText;
        this.popupWindow = popupWindow;
    }
}
