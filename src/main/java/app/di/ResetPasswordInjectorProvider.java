/*
 * Supplies a ResetPasswordSubcomponentBuilder on each get call, created from the stored
 * AppComponent with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class ResetPasswordInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public ResetPasswordInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // No caching here; repeated get calls give separate objects.
        return owner.new ResetPasswordSubcomponentBuilder(null);
    }
}
