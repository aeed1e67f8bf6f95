/*
 * Returns a new FilterSubcomponentBuilder, typed only as Object, created on the stored
 * AppComponent with null as its argument.
 */
package app.di;

import javax.inject.Provider;

public class FilterInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public FilterInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Owner never changes after construction, so every result shares it.
        return owner.new FilterSubcomponentBuilder(null);
    }
}
