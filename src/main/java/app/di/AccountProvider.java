package app.di;

import javax.inject.Provider;

public class AccountProvider implements Provider<Object> {
    public final AppComponent.ExtraFragmentSubcomponentImpl owner;

    public AccountProvider(AppComponent.ExtraFragmentSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Each call builds a separate inner instance bound to owner.
        return owner.new AccountImpl(null);
    }
}
