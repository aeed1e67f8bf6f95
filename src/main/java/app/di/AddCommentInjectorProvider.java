/*
 * Supplies, typed only as Object, a new AddCommentSubcomponentBuilder made on the AppComponent
 * given at construction, with null passed as its argument.
 */
package app.di;

import javax.inject.Provider;

public class AddCommentInjectorProvider implements Provider<Object> {
    public final AppComponent owner;

    public AddCommentInjectorProvider(AppComponent owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Every get call yields a new object; none is reused.
        return owner.new AddCommentSubcomponentBuilder(null);
    }
}
