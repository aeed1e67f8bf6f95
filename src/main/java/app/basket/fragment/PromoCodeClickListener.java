/*
 * Applies the typed discount code. It hides the keyboard, trims the text, converts Persian digits
 * to ASCII, writes the normalized code back into the field and sends it to the presenter.
 */
package app.basket.fragment;

import android.view.View;

import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.StringUtils;

public final class PromoCodeClickListener implements View.OnClickListener {
    public final BasketFragment fragment;

    @Override
    public final void onClick(View v) {
        CommonUtils.hideKeyboard(fragment.getActivity());
        // A null text is treated as empty, so the code is never null.
        String code = StringUtils.makePersianNumberToEng(fragment.discountEditText.getText() != null
                ? fragment.discountEditText.getText().toString().trim() : "");
        fragment.discountEditText.setText(code);
        // The cart type follows the shared MainActivity.foreignSell flag.
        fragment.presenter.applyDiscountCode(fragment.getCartType(MainActivity.foreignSell), code);
    }

    public PromoCodeClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
