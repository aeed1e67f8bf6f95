/*
 * Supplies an SmsVerifySubcomponentBuilder on each get call, created from the stored AppComponent
 * with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class SmsVerifyInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public SmsVerifyInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Result is typed Object; the caller casts to the concrete class.
        return owner.new SmsVerifySubcomponentBuilder(null);
    }
}
