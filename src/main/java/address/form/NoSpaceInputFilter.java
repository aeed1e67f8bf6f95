/*
 * Blocks typing or pasting any text that contains a Unicode space character: returning an empty
 * string drops the whole insertion, while returning null keeps it unchanged.
 */
package address.form;

import android.text.InputFilter;
import android.text.Spanned;

public final class NoSpaceInputFilter implements InputFilter {

    public static final NoSpaceInputFilter INSTANCE = new NoSpaceInputFilter();

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if (Character.isSpaceChar(source.charAt(i))) {
                return "";
            }
        }
        return null;
    }
}
