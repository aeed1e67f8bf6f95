/*
 * Cuts the EditText's content through ClipBoardUtil on click, then dismisses the popup that
 * offered the cut action.
 */
package app.view.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import ir.talneto.gajmarket.utils.ClipBoardUtil;

public final class CutClickListener implements View.OnClickListener {
    public final ClipBoardUtil clipBoardUtil;
    public final EditText editText;
    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view) {
        // The cut runs before the dismiss, so an exception in it leaves the popup showing.
        clipBoardUtil.cut(editText);
        popupWindow.dismiss();
    }

    public CutClickListener(ClipBoardUtil clipBoardUtil, EditText editText, PopupWindow popupWindow) {
        this.clipBoardUtil = clipBoardUtil;
        this.editText = editText;
        this.popupWindow = popupWindow;
    }
}
