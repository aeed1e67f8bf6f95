/*
 * Supplies a new RetrofitOrderRequester on every get call; Holder keeps one lazily created
 * provider instance for shared use.
 */
package app.payment.result;

import app.order.request.retrofit.RetrofitOrderRequester;

public final class ResultModelProvider implements javax.inject.Provider {
    // Holds the shared provider instance.
    public static final class Holder {
        public static final ResultModelProvider INSTANCE = new ResultModelProvider();
    }

    @Override
    public Object get() {
        return new RetrofitOrderRequester();
    }
}
