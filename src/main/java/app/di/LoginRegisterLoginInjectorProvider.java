/*
 * Supplies a fresh LoginFragmentSubcomponentBuilder, typed only as Object, created inside the
 * login-register subcomponent held here, passing null as its argument.
 */
package app.di;

import javax.inject.Provider;

public class LoginRegisterLoginInjectorProvider implements Provider<Object> {
    public final AppComponent.LoginRegisterSubcomponentImpl owner;

    public LoginRegisterLoginInjectorProvider(AppComponent.LoginRegisterSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Creates a fresh instance on each call, tied to owner.
        return owner.new LoginFragmentSubcomponentBuilder(null);
    }
}
