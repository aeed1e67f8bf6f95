/*
 * Checkbox listener that asks the fragment's presenter to recalculate delivery each time the box
 * toggles. It reuses the fragment's currently selected address id and shipping method id.
 */
package app.basket.payment;

import android.widget.CompoundButton;

import ir.talneto.gajmarket.utils.CommonUtils;

public final class PaymentCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final BasketPaymentFragment fragment;

    public PaymentCheckedListener(BasketPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            // The checked state is passed as useRewards.
            fragment.presenter.updateDeliveryMethod(fragment.selectedAddressId, fragment.selectedShippingMethodId, isChecked);
        } catch (Exception e) {
            // Exceptions from the presenter call are passed to CommonUtils.log and not rethrown,
            // so the toggle itself still completes.
            CommonUtils.log(e);
        }
    }
}
