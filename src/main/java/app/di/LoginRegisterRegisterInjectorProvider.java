/*
 * Supplies, as a plain Object, a fresh RegisterFragmentSubcomponentBuilder created inside the
 * login-register subcomponent given at construction, passing null.
 */
package app.di;

import javax.inject.Provider;

public class LoginRegisterRegisterInjectorProvider implements Provider<Object> {
    /**
     * Not checked when stored; a null owner makes the owner.new call in get throw
     * NullPointerException.
     */
    public final AppComponent.LoginRegisterSubcomponentImpl owner;

    public LoginRegisterRegisterInjectorProvider(AppComponent.LoginRegisterSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Owner is final; every instance built here references that owner.
        return owner.new RegisterFragmentSubcomponentBuilder(null);
    }
}
