/*
 * Pastes clipboard content into the EditText through ClipBoardUtil on click, then dismisses the
 * popup that offered paste.
 */
package app.view.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import ir.talneto.gajmarket.utils.ClipBoardUtil;

public final class PasteClickListener implements View.OnClickListener {
    public final ClipBoardUtil clipBoardUtil;
    public final EditText editText;
    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view) {
        // The paste runs before the dismiss, so a failing paste leaves the popup open.
        clipBoardUtil.paste(editText);
        popupWindow.dismiss();
    }

    public PasteClickListener(ClipBoardUtil clipBoardUtil, EditText editText, PopupWindow popupWindow) {
        this.clipBoardUtil = clipBoardUtil;
        this.editText = editText;
        this.popupWindow = popupWindow;
    }
}
