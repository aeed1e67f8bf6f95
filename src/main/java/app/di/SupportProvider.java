package app.di;

import javax.inject.Provider;

public class SupportProvider implements Provider<Object> {
    public final AppComponent owner;

    public SupportProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Typed as Object; callers cast the result to the concrete type.
        return owner.new SupportImpl(null);
    }
}
