package basket.payment.data;

/**
 * Each get() wraps the PaymentApi from apiProvider in a new delegate.
 */
public final class PaymentApiDelegateFactory implements p.a.a {
    public final p.a.a<PaymentApi> apiProvider;

    public PaymentApiDelegateFactory(
            p.a.a<PaymentApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public Object get() {
        return new PaymentApiDelegate(
                apiProvider.get());
    }
}
