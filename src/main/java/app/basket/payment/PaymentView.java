/*
 * View contract driven by the payment presenter. It covers loading and progress toggles, rendering
 * of the order, item count, bank list and payment data, and a hook that places the order with the
 * chosen bank.
 */
package app.basket.payment;

import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Bank;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.Order;
import ir.talneto.gajmarket.basket.steps.fragment.basket_payment.model.PaymentGetDataResponseModel;

import java.util.List;

import app.common.ErrorCallback;

/**
 * Payment step view. Error events come from ErrorCallback.
 */
public interface PaymentView extends ErrorCallback {
    void showLoading();

    void showOrder(Order data);

    void showItemsCount(Integer cartItemsCount);

    void hideProgress();

    void showBanks(List<Bank> data);

    void placeOrderWithSelectedBank();

    void showPaymentData(PaymentGetDataResponseModel data, boolean useRewards);

    void showProgress();
}
