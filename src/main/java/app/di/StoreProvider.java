package app.di;

import javax.inject.Provider;

public class StoreProvider implements Provider<Object> {
    public final AppComponent owner;

    public StoreProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Each call returns a fresh object that callers must cast.
        return owner.new StoreImpl(null);
    }
}
