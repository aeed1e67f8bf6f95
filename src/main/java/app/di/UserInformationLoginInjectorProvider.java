/*
 * Supplies the LoginFragmentSubcomponentBuilder of UserInformationSubcomponentImpl, not that of
 * MainSubcomponentImpl, created on each get call with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class UserInformationLoginInjectorProvider implements Provider<Object> {
    public final AppComponent.UserInformationSubcomponentImpl owner;

    public UserInformationLoginInjectorProvider(AppComponent.UserInformationSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // The inner instance keeps owner reachable while it is in use.
        return owner.new LoginFragmentSubcomponentBuilder(null);
    }
}
