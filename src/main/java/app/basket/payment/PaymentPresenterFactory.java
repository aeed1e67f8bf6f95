package app.basket.payment;

import basket.payment.data.PaymentApiDelegate;

/**
 * Each get() builds a new presenter, taking a delegate from apiProvider at that moment.
 */
public final class PaymentPresenterFactory implements p.a.a {
    public final p.a.a<PaymentApiDelegate> apiProvider;

    public PaymentPresenterFactory(
            p.a.a<PaymentApiDelegate> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        return new PaymentPresenter2(apiProvider.get());
    }
}
