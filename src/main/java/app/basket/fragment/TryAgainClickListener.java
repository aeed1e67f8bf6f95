package app.basket.fragment;

import ir.talneto.gajmarket.main.MainActivity;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.utils.ViewGenerator;

public final class TryAgainClickListener implements ViewGenerator.TryAgainListener {
    public final BasketFragment fragment;

    @Override
    public final void onTryAgain() {
        try {
            // Shows loading before reloading. isUserPrime is always false here.
            fragment.loadingDialog.show();
            // Uses the current value of the shared MainActivity.foreignSell flag.
            fragment.presenter.loadBasket(fragment.getCartType(MainActivity.foreignSell), false);
        } catch (Exception e) {
            CommonUtils.log(e);
        }
    }

    public TryAgainClickListener(BasketFragment fragment) {
        this.fragment = fragment;
    }
}
