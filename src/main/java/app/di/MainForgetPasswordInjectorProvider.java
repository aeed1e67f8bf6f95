/*
 * Supplies a ForgetPasswordFragmentSubcomponentBuilder on each get call, created from the stored
 * MainSubcomponentImpl with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainForgetPasswordInjectorProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainForgetPasswordInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The result is an inner instance bound to the stored owner.
        return owner.new ForgetPasswordFragmentSubcomponentBuilder(null);
    }
}
