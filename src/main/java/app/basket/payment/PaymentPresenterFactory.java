/*
 * Builds a PaymentPresenterImpl on each get call, handing it whatever PaymentApiDelegate the
 * injected provider returns at that moment.
 */
package app.basket.payment;

import basket.payment.data.PaymentApiDelegate;

public final class PaymentPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<PaymentApiDelegate> apiProvider;

    public PaymentPresenterFactory(
            javax.inject.Provider<PaymentApiDelegate> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        // The provider is asked again on every call, so presenters share a delegate only if that
        // provider hands back the same one.
        return new PaymentPresenterImpl(apiProvider.get());
    }
}
