package app.di;

import javax.inject.Provider;

public class ProductProvider implements Provider<Object> {
    public final AppComponent owner;

    public ProductProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Each call yields a distinct object; callers must not expect reuse.
        return owner.new ProductImpl(null);
    }
}
