package app.di;

import javax.inject.Provider;

public class WalletProvider implements Provider<Object> {
    public final AppComponent.ExtraFragmentSubcomponentImpl owner;

    public WalletProvider(AppComponent.ExtraFragmentSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Returns a new object each time; the caller casts from Object.
        return owner.new WalletImpl(null);
    }
}
