/*
 * Provider that returns a new EmptyTopMenuSource each time get is called, and keeps the module it
 * was constructed with.
 */
package app.categories.menu;

import app.categories.topmenu.fallback.EmptyTopMenuSource;
import javax.inject.Provider;

public final class RepositoryProvider
        implements Provider {

    public final CategoriesModule module;

    public RepositoryProvider(CategoriesModule instance) {
        module = instance;

    }

    @Override
    public Object get() {
        return new EmptyTopMenuSource();
    }
}
