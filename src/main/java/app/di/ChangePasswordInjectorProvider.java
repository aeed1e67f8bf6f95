/*
 * Supplies a new ChangePasswordSubcomponentBuilder, typed only as Object, created on the
 * AppComponent passed in, with null given as its argument.
 */
package app.di;

import javax.inject.Provider;

public class ChangePasswordInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public ChangePasswordInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Typed as Object; callers cast the result to the concrete type.
        return owner.new ChangePasswordSubcomponentBuilder(null);
    }
}
