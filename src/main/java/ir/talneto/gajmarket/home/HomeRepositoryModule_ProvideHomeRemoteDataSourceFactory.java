/*
 * Exposes the module's remote data source method as a Provider. Its get goes through the static
 * helper below, which calls the module and refuses a null result.
 */
package ir.talneto.gajmarket.home;

import ir.talneto.gajmarket.home.datasource.HomeDataSource;

import javax.inject.Provider;

public final class HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory implements Provider<HomeDataSource> {
    private final HomeRepositoryModule module;

    public HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory(HomeRepositoryModule module) {
        this.module = module;
    }

    @Override
    public HomeDataSource get() {
        return provideHomeRemoteDataSource(this.module);
    }

    public static HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory create(HomeRepositoryModule module) {
        return new HomeRepositoryModule_ProvideHomeRemoteDataSourceFactory(module);
    }

    /**
     * Usable without a provider instance: passing the module directly gives the same checked
     * result as get.
     */
    public static HomeDataSource provideHomeRemoteDataSource(HomeRepositoryModule module) {
        HomeDataSource source = module.provideHomeRemoteDataSource();
        // A null from the module becomes a NullPointerException carrying this message. A non-null
        // source is returned as built, with a new instance on each call.
        dagger.internal.Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }
}
