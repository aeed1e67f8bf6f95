/*
 * Selects all text in the EditText on click, then dismisses the popup.
 */
package app.view.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

public final class SelectAllClickListener implements View.OnClickListener {
    public final EditText editText;
    public final PopupWindow popupWindow;

    @Override
    public final void onClick(View view) {
        // Selecting before dismissing means the selection remains visible once the popup closes.
        editText.selectAll();
        popupWindow.dismiss();
    }

    public SelectAllClickListener(EditText editText, PopupWindow popupWindow) {
        this.editText = editText;
        this.popupWindow = popupWindow;
    }
}
