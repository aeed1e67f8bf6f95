/*
 * Wraps the system clipboard in a lazily created singleton and offers a popup of select-all,
 * paste, copy and cut actions for an EditText. showClipBoardDialog builds the popup, fetches the
 * shared instance and wires each option to that instance's copy, cut or paste method. Those
 * methods move plain text through the private putText and getText helpers.
 */
package ir.talneto.gajmarket.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import ir.talneto.gajmarket.R;

public class ClipBoardUtil {
    /**
     * Created by the first getInstance call; later calls reuse it and ignore the context they
     * pass.
     */
    private static ClipBoardUtil sInstance;

    private ClipboardManager mManager;

    // Private Constructor
    private ClipBoardUtil(Context context) {
        mManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipBoardUtil getInstance(Context context) {
        if (sInstance == null)
            sInstance = new ClipBoardUtil(context);
        return sInstance;
    }

    // Methods for setting and getting clipboard data

    private CharSequence getText() {
        ClipData data = mManager.getPrimaryClip();
        // Returns an empty string when there is no clip; only the clip's first item is read, and
        // an item without text also yields an empty string.
        if (!mManager.hasPrimaryClip() || data == null)
            return "";
        ClipData.Item item = data.getItemAt(0);
        CharSequence text = item.getText();
        return text == null ? "" : text;
    }

    private void putText(CharSequence text) {
        ClipData data = ClipData.newPlainText("text", text);
        mManager.setPrimaryClip(data);
    }

    public static void showClipBoardDialog(EditText editText, ViewGroup container) {
        PopupWindow mPopupWindow = new PopupWindow(
                editText,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );
        // Inflate the custom layout/view
        View customView = LayoutInflater.from(editText.getContext()).inflate(R.layout.dialog_clipboard, container, false);
        mPopupWindow.setContentView(customView);

        // The transparent background means the popup draws nothing behind the inflated layout.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ClipBoardUtil clipBoardUtil = ClipBoardUtil.getInstance(editText.getContext());
        View selectView = mPopupWindow.getContentView().findViewById(R.id.tv_select_all);
        selectView.setOnClickListener(v -> {
            editText.selectAll();
            mPopupWindow.dismiss();
        });

        View pasteView = mPopupWindow.getContentView().findViewById(R.id.tv_paste);
        pasteView.setOnClickListener(v -> {
            clipBoardUtil.paste(editText);
            mPopupWindow.dismiss();
        });

        View copyView = mPopupWindow.getContentView().findViewById(R.id.tv_select_copy);
        copyView.setOnClickListener(v -> {
            clipBoardUtil.copy(editText);
            mPopupWindow.dismiss();
        });

        View cutView = mPopupWindow.getContentView().findViewById(R.id.tv_select_cut);
        cutView.setOnClickListener(v -> {
            clipBoardUtil.cut(editText);
            mPopupWindow.dismiss();
        });

        // The popup sits below the edit text and is shifted left by the field's width, so a 300 px
        // wide field gives an x offset of -300.
        mPopupWindow.showAsDropDown(editText, -editText.getWidth(), 0);
    }

    // Methods that are proxy calls for copying, pasting and cutting
    // to the clipboard from the various fields

    public void copy(TextView target) {
        // Min and max order the ends, so a selection dragged backwards (start 8, end 3) still
        // copies characters 3 to 7; an empty selection copies an empty string.
        int start = target.getSelectionStart();
        int end = target.getSelectionEnd();
        CharSequence text = target.getText().subSequence(
                Math.min(start, end), Math.max(start, end));
        putText(text);
    }

    /**
     * Ignores the selection: the whole text goes to the clipboard, then the field is emptied.
     */
    public void cut(TextView target) {
        CharSequence text = target.getText();
        putText(text);
        target.setText("");
    }

    /**
     * Adds the clipboard text at the end of the field rather than at the cursor; an empty
     * clipboard adds nothing.
     */
    public void paste(TextView target){
        CharSequence text = getText();
        target.append(text);
    }
}
