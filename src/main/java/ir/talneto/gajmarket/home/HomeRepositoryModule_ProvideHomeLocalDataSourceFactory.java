/*
 * Exposes the module's local data source method as a Provider. Its get delegates to the static
 * helper, which calls the module and rejects a null result.
 */
package ir.talneto.gajmarket.home;

import ir.talneto.gajmarket.home.datasource.HomeDataSource;

import javax.inject.Provider;

public final class HomeRepositoryModule_ProvideHomeLocalDataSourceFactory implements Provider<HomeDataSource> {
    private final HomeRepositoryModule module;

    public HomeRepositoryModule_ProvideHomeLocalDataSourceFactory(HomeRepositoryModule module) {
        this.module = module;
    }

    @Override
    public HomeDataSource get() {
        return provideHomeLocalDataSource(this.module);
    }

    public static HomeRepositoryModule_ProvideHomeLocalDataSourceFactory create(HomeRepositoryModule module) {
        return new HomeRepositoryModule_ProvideHomeLocalDataSourceFactory(module);
    }

    /**
     * The static form needs only the module, so a caller can obtain a local source without
     * building this provider.
     */
    public static HomeDataSource provideHomeLocalDataSource(HomeRepositoryModule module) {
        HomeDataSource source = module.provideHomeLocalDataSource();
        // checkNotNull throws NullPointerException with this message if the module returns null,
        // so get never hands out null. Otherwise it returns whatever new object the module built.
        dagger.internal.Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
