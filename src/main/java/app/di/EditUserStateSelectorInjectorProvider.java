/*
 * Supplies, typed only as Object, a new StateSelectorDialogSubcomponentBuilder created inside the
 * user-information subcomponent held here, passing null as its argument.
 */
package app.di;

import javax.inject.Provider;

public class EditUserStateSelectorInjectorProvider implements Provider<Object> {
    /**
     * The constructor does not check this field; a null owner makes owner.new in get throw
     * NullPointerException.
     */
    public final AppComponent.EditUserInformationSubcomponentImpl owner;

    public EditUserStateSelectorInjectorProvider(AppComponent.EditUserInformationSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Nothing is cached here; every get call creates a new inner instance.
        return owner.new StateSelectorDialogSubcomponentBuilder(null);
    }
}
