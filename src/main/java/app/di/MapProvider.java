package app.di;

import javax.inject.Provider;

public class MapProvider implements Provider<Object> {
    public final AppComponent.LoginRegisterSubcomponentImpl owner;

    public MapProvider(AppComponent.LoginRegisterSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The result is typed Object, so callers must cast it.
        return owner.new MapImpl(null);
    }
}
