/*
 * Supplies a FavoritesFragmentSubcomponentBuilder on each get call, created from the stored
 * MainSubcomponentImpl with null as its only constructor argument.
 */
package app.di;

import javax.inject.Provider;

public class MainFavoritesInjectorProvider implements Provider<Object> {
    public final AppComponent.MainSubcomponentImpl owner;

    public MainFavoritesInjectorProvider(AppComponent.MainSubcomponentImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object get() {
        // Builds through owner, so the result is tied to that owner.
        return owner.new FavoritesFragmentSubcomponentBuilder(null);
    }
}
