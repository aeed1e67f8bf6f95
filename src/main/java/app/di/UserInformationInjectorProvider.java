/*
 * Supplies a UserInformationSubcomponentBuilder on each get call, created from the stored
 * AppComponent with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class UserInformationInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public UserInformationInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Typed as Object, so the caller has to cast the result.
        return owner.new UserInformationSubcomponentBuilder(null);
    }
}
