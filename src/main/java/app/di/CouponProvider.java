package app.di;

import javax.inject.Provider;

public class CouponProvider implements Provider<Object> {
    public final AppComponent.LoginRegisterSubcomponentImpl owner;

    public CouponProvider(AppComponent.LoginRegisterSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Creates a fresh instance on each call, tied to owner.
        return owner.new CouponImpl(null);
    }
}
