/*
 * Returns, as an Object, a new StateSelectorDialogSubcomponentBuilder created inside the address
 * add-and-edit subcomponent given at construction, passing null as its argument.
 */
package app.di;

import javax.inject.Provider;

public class AddressEditStateSelectorInjectorProvider implements Provider<Object> {
    /**
     * Because get calls owner.new, a null owner throws NullPointerException there rather than
     * here.
     */
    public final AppComponent.AddressAddEditSubcomponentImpl owner;

    public AddressEditStateSelectorInjectorProvider(AppComponent.AddressAddEditSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Owner is fixed at construction, so all results share one owner.
        return owner.new StateSelectorDialogSubcomponentBuilder(null);
    }
}
