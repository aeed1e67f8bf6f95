/*
 * Supplies a MainSubcomponentBuilder on each get call, created from the stored AppComponent with
 * null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public MainInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // No caching: each call creates a distinct instance through owner.
        return owner.new MainSubcomponentBuilder(null);
    }
}
