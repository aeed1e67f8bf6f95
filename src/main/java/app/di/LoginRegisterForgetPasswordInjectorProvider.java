/*
 * Supplies a fresh ForgetPasswordFragmentSubcomponentBuilder, typed only as Object, made inside
 * the login-register subcomponent held here, with null as its argument.
 */
package app.di;

import javax.inject.Provider;

public class LoginRegisterForgetPasswordInjectorProvider implements Provider<Object> {
    /**
     * A null owner fails only at get, where owner.new throws NullPointerException.
     */
    public final AppComponent.LoginRegisterSubcomponentImpl owner;

    public LoginRegisterForgetPasswordInjectorProvider(AppComponent.LoginRegisterSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The result is typed Object, so callers must cast it.
        return owner.new ForgetPasswordFragmentSubcomponentBuilder(null);
    }
}
