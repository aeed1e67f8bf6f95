/*
 * Returns a new ProfileFragmentSubcomponentBuilder, typed only as Object, made inside the stored
 * login-register subcomponent, with null as its single argument.
 */
package app.di;

import javax.inject.Provider;

public class LoginRegisterProfileInjectorProvider implements Provider<Object> {
    public final AppComponent.LoginRegisterSubcomponentImpl owner;

    public LoginRegisterProfileInjectorProvider(AppComponent.LoginRegisterSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Builds a new inner instance bound to owner on every call.
        return owner.new ProfileFragmentSubcomponentBuilder(null);
    }
}
