package app.basket.payment;

import ir.talneto.gajmarket.utils.ViewGenerator;

public final class RetryListener implements ViewGenerator.TryAgainListener {

    public final BasketPaymentFragment fragment;

    public RetryListener(BasketPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTryAgain() {
        // Retry sends useRewards as false, then reloads payment data. Unlike the checkbox
        // listener, exceptions here are not caught.
        fragment.presenter.updateDeliveryMethod(fragment.selectedAddressId, fragment.selectedShippingMethodId, false);
        fragment.presenter.refreshPaymentData();
    }
}
