package basket.payment.data;

/**
 * Builds a new PaymentApiDelegate on each get call, wrapping the PaymentApi the injected provider
 * returns.
 */
public final class PaymentApiDelegateFactory implements javax.inject.Provider {
    public final javax.inject.Provider<PaymentApi> apiProvider;

    public PaymentApiDelegateFactory(
            javax.inject.Provider<PaymentApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        // If the provider returns null, the delegate constructor throws NullPointerException.
        return new PaymentApiDelegate(
                apiProvider.get());
    }
}
