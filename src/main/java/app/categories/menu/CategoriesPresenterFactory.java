/*
 * Provider that builds a new CategoriesPresenterImpl on every get call. Each instance gets a
 * FallbackTopMenuSource taken from the injected provider at that moment.
 */
package app.categories.menu;

import app.categories.topmenu.FallbackTopMenuSource;
import javax.inject.Provider;

public final class CategoriesPresenterFactory
        implements Provider {

    public final Provider<FallbackTopMenuSource> provider;

    public CategoriesPresenterFactory(
            Provider<FallbackTopMenuSource> repository
    ) {
        provider = repository;
    }

    @Override
    public Object get() {

        return new CategoriesPresenterImpl(provider.get());
    }

}
