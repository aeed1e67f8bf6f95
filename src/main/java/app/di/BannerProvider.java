package app.di;

import javax.inject.Provider;

public class BannerProvider implements Provider {
    public final AppComponent.MainSubcomponentImpl owner;

    public BannerProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Each call creates a new instance bound to the stored owner.
        return owner.new BannerImpl(null);
    }
}
