/*
 * Returns, as a plain Object, a fresh BasketAddressFragmentSubcomponentBuilder created inside the
 * basket container subcomponent it was given, with null as its argument.
 */
package app.di;

import javax.inject.Provider;

public class BasketAddressStepInjectorProvider implements Provider<Object> {
    public final AppComponent.BasketContainerSubcomponentImpl owner;

    public BasketAddressStepInjectorProvider(AppComponent.BasketContainerSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Each call builds a separate inner instance bound to owner.
        return owner.new BasketAddressFragmentSubcomponentBuilder(null);
    }
}
