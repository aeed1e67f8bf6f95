/*
 * Supplies a new PaymentRemoteDataSource on every get call, while SingletonHolder keeps one shared
 * instance of this factory.
 */
package app.basket.payment;

import basket.payment.remote.PaymentRemoteDataSource;

public final class PaymentApiImplFactory implements javax.inject.Provider {

    public static final class SingletonHolder {
        public static final PaymentApiImplFactory instance = new PaymentApiImplFactory();
    }

    @Override
    public Object get() {
        return new PaymentRemoteDataSource();
    }
}
