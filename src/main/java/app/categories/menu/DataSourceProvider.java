package app.categories.menu;

import app.categories.topmenu.remote.RemoteTopMenuSource;
import javax.inject.Provider;

/**
 * Provider that returns a new RemoteTopMenuSource each time get is called, and keeps the module it
 * was constructed with.
 */
public final class DataSourceProvider
        implements Provider {

    public final CategoriesModule module;

    public DataSourceProvider(CategoriesModule instance) {
        module = instance;

    }

    @Override
    public Object get() {
        return new RemoteTopMenuSource();
    }
}
