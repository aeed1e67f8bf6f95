package app.di;

import javax.inject.Provider;

public class MenuProvider implements Provider<Object> {
    public final AppComponent owner;

    public MenuProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // No caching: each call creates a distinct instance through owner.
        return owner.new MenuImpl(null);
    }
}
