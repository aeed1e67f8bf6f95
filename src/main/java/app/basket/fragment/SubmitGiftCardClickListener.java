/*
 * Submits the gift card code. The field text is trimmed, its Persian digits are converted, and the
 * result is written back to the field and then read again from the field for the presenter call.
 */
package app.basket.fragment;

import android.view.View;

import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.StringUtils;

public final class SubmitGiftCardClickListener implements View.OnClickListener {
    public final BasketFragment fragment;

    @Override
    public final void onClick(View v) {
        try {
            CommonUtils.hideKeyboard(fragment.getActivity());
            String code = StringUtils.makePersianNumberToEng(fragment.giftCardEditText.getText() != null
                    ? fragment.giftCardEditText.getText().toString().trim() : "");
            // The code sent to the presenter is re-read after setText, so it matches what the
            // field now shows; any exception is logged.
            fragment.giftCardEditText.setText(code);
            fragment.presenter.applyGiftCard(fragment.getCartType(MainActivity.foreignSell),
                    fragment.giftCardEditText.getText().toString().trim());
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public SubmitGiftCardClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
