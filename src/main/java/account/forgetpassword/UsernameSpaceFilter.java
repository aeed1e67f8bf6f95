package account.forgetpassword;

import android.text.InputFilter;
import android.text.Spanned;

public final class UsernameSpaceFilter implements InputFilter {
    public static final UsernameSpaceFilter INSTANCE = new UsernameSpaceFilter();

    // Rejects any input that contains a space character
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        // Rejects the whole inserted chunk if any character is a space: returning "" drops it, and
        // null keeps the input as typed.
        while (i < i2) {
            if (Character.isSpaceChar(charSequence.charAt(i))) {
                return "";
            }
            i++;
        }
        return null;
    }
}
