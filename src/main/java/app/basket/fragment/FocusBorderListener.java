/*
 * Swaps the gift card box background when focus changes: the black border drawable while the field
 * is focused, and the plain border drawable otherwise.
 */
package app.basket.fragment;

import android.view.View;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.utils.CommonUtils;

import androidx.core.content.res.ResourcesCompat;

public final class FocusBorderListener implements View.OnFocusChangeListener {
    public final BasketFragment fragment;

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // getContext() returns null once the fragment is detached, so a late focus event would
        // throw here; the catch only logs it and leaves the background unchanged.
        try {
            if (hasFocus) {
                fragment.giftCardRoot.setBackground(ResourcesCompat.getDrawable(fragment.getResources(),
                        R.drawable.rect_border_black_background_transparent, fragment.getContext().getTheme()));
            } else {
                fragment.giftCardRoot.setBackground(ResourcesCompat.getDrawable(fragment.getResources(),
                        R.drawable.rect_border_background, fragment.getContext().getTheme()));
            }
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public FocusBorderListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
