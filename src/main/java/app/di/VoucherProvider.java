package app.di;

import javax.inject.Provider;

public class VoucherProvider implements Provider<Object> {
    public final AppComponent.LoginRegisterSubcomponentImpl owner;

    public VoucherProvider(AppComponent.LoginRegisterSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Owner is final; every instance built here references that owner.
        return owner.new VoucherImpl(null);
    }
}
