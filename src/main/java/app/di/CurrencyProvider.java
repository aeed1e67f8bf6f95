package app.di;

import javax.inject.Provider;

public class CurrencyProvider implements Provider<Object> {
    public final AppComponent owner;

    public CurrencyProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Nothing is stored; each call builds a separate instance through owner.
        return owner.new CurrencyImpl(null);
    }
}
