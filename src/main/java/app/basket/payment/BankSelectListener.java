/*
 * Click handler that makes one bank the only selection on the payment step. It walks the
 * fragment's banks container and unchecks each Checkable child, clearing the Bank at the same
 * index in fragment.banks. It then marks the clicked bank and its view. Child order in the
 * container is taken to match the order of fragment.banks.
 */
package app.basket.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import ir.talneto.gajmarket.R;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Bank;
import ir.talneto.gajmarket.utils.CommonUtils;
import ir.talneto.gajmarket.views.CheckableFrame;

public final class BankSelectListener implements View.OnClickListener {

    public final BasketPaymentFragment fragment;
    public final Bank bank;
    public final CheckableFrame bankView;

    public BankSelectListener(BasketPaymentFragment fragment, Bank bank, CheckableFrame bankView) {
        this.fragment = fragment;
        this.bank = bank;
        this.bankView = bankView;
    }

    @Override
    public final void onClick(View v) {
        try {
            ViewGroup banksContainer = (ViewGroup) fragment.findViewInRoot(R.id.payment_banks_container);
            // Uncheck every bank row before selecting the clicked one.
            for (int i = 0; i < fragment.banks.size(); i++) {
                if (banksContainer.getChildAt(i) instanceof Checkable) {
                    ((Checkable) banksContainer.getChildAt(i)).setChecked(false);
                    fragment.banks.get(i).setSelected(Boolean.FALSE);
                }
            }
            // This is set only after the loop, so the clicked bank ends up selected even though
            // the loop cleared it.
            bank.setSelected(Boolean.TRUE);
            bankView.setChecked(true);
        } catch (Exception e) {
            // Exceptions, such as a missing container, are passed to CommonUtils.log and are not
            // rethrown to the click dispatcher.
            CommonUtils.log(e);
        }
    }
}
