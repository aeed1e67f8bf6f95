/*
 * Returns, as an Object, a fresh EditUserInformationSubcomponentBuilder made inside the stored
 * AppComponent, with null as its constructor argument on each call.
 */
package app.di;

import javax.inject.Provider;

public class EditUserInformationInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public EditUserInformationInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Each call returns a fresh object that callers must cast.
        return owner.new EditUserInformationSubcomponentBuilder(null);
    }
}
