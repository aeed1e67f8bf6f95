/*
 * Supplies a PaymentResultFragmentSubcomponentBuilder on each get call, created from the stored
 * MainSubcomponentImpl with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainPaymentResultInjectorProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainPaymentResultInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // A new instance per call, bound to the owner given at construction.
        return owner.new PaymentResultFragmentSubcomponentBuilder(null);
    }
}
