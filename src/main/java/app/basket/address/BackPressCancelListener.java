/*
 * When the loading dialog is cancelled, for example by the back key, this detaches the fragment
 * from its presenter so pending callbacks skip it, then forwards the back press to the activity;
 * failures are only logged.
 */
package app.basket.address;

import android.content.DialogInterface;

import ir.talneto.gajmarket.utils.CommonUtils;

public final class BackPressCancelListener implements android.content.DialogInterface.OnCancelListener {
    public final BasketAddressFragment fragment;

    public BackPressCancelListener(BasketAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            fragment.presenter.dropView();
            fragment.getActivity().onBackPressed();
        } catch (Exception exception) {
            CommonUtils.log(exception);
        }
    }
}
