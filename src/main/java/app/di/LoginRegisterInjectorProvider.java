/*
 * Returns, as an Object, a new LoginRegisterSubcomponentBuilder made on the AppComponent given at
 * construction, with null as its argument.
 */
package app.di;

import javax.inject.Provider;

public class LoginRegisterInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public LoginRegisterInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Returns a distinct object on every call; nothing is reused.
        return owner.new LoginRegisterSubcomponentBuilder(null);
    }
}
