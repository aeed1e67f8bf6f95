/*
 * Stateless InputFilter that delegates to RegisterFragment.rejectSpaceOnTyping, so a single shared
 * INSTANCE can serve any number of fields.
 */
package app.account.register;

import android.text.InputFilter;
import android.text.Spanned;

final class SpaceRejectFilter implements InputFilter {
    static final SpaceRejectFilter INSTANCE = new SpaceRejectFilter();

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return RegisterFragment.rejectSpaceOnTyping(source, start, end, dest, dstart, dend);
    }
}
