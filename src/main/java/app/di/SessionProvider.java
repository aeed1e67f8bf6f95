package app.di;

import javax.inject.Provider;

public class SessionProvider implements Provider<Object> {
    public final AppComponent owner;

    public SessionProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Returns Object, so callers must cast to the concrete type.
        return owner.new SessionImpl(null);
    }
}
