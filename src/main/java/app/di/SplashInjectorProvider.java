/*
 * Supplies a SplashSubcomponentBuilder on each get call, created from the stored AppComponent with
 * null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class SplashInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public SplashInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Returns Object, so callers must cast to the concrete type.
        return owner.new SplashSubcomponentBuilder(null);
    }
}
