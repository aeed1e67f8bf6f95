/*
 * Returns a fresh BasketPaymentFragmentSubcomponentBuilder, typed only as Object, created inside
 * the basket container subcomponent held here, with null as its argument.
 */
package app.di;

import javax.inject.Provider;

public class BasketPaymentStepInjectorProvider implements Provider<Object> {
    /**
     * A null owner goes unnoticed until get, where owner.new throws NullPointerException.
     */
    public final AppComponent.BasketContainerSubcomponentImpl owner;

    public BasketPaymentStepInjectorProvider(AppComponent.BasketContainerSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Returns a new object each time; the caller casts from Object.
        return owner.new BasketPaymentFragmentSubcomponentBuilder(null);
    }
}
