package app.di;

import javax.inject.Provider;

public class FilterProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public FilterProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Returns a new object each time; callers cast from Object.
        return owner.new FilterImpl(null);
    }
}
