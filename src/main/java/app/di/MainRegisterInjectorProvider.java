/*
 * Supplies a RegisterFragmentSubcomponentBuilder on each get call, created from the stored
 * MainSubcomponentImpl with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainRegisterInjectorProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainRegisterInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Owner is final, so all instances come from one owner.
        return owner.new RegisterFragmentSubcomponentBuilder(null);
    }
}
