package app.di;

import javax.inject.Provider;

public class SettingsProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public SettingsProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Fresh instance per call; this provider keeps no cached copy.
        return owner.new SettingsImpl(null);
    }
}
