/*
 * Shared stateless input filter that refuses any insertion containing a space character, with the
 * same logic as PasswordSpaceFilter.
 */
package account.forgetpassword;

import android.text.InputFilter;
import android.text.Spanned;

public final class UsernameSpaceFilter implements InputFilter {
    public static final UsernameSpaceFilter INSTANCE = new UsernameSpaceFilter();

    // Rejects any input that contains a space character
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        while (start < end) {
            if (Character.isSpaceChar(source.charAt(start))) {
                // An empty result discards the whole insertion, so typing " " or pasting "a b"
                // adds nothing; null leaves it unchanged.
                return "";
            }
            start++;
        }
        return null;
    }
}
