/*
 * Supplies HomeRepository instances through the javax.inject Provider interface. It holds one
 * Provider per data source and resolves both on every get call, so each call builds a new
 * repository from whatever those providers return.
 */
package ir.talneto.gajmarket.home.datasource;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Provider {
    private final Provider<HomeDataSource> mHomeRemoteDataSourceProvider;

    private final Provider<HomeDataSource> mHomeLocalDataSourceProvider;

    public HomeRepository_Factory(Provider<HomeDataSource> mHomeRemoteDataSourceProvider, Provider<HomeDataSource> mHomeLocalDataSourceProvider) {
        this.mHomeRemoteDataSourceProvider = mHomeRemoteDataSourceProvider;
        this.mHomeLocalDataSourceProvider = mHomeLocalDataSourceProvider;
    }

    @Override
    public HomeRepository get() {
        // The remote provider is read before the local one, and the results are passed in that
        // order to match the HomeRepository constructor's remote-then-local parameters.
        return newInstance(mHomeRemoteDataSourceProvider.get(), mHomeLocalDataSourceProvider.get());
    }

    public static HomeRepository_Factory create(Provider<HomeDataSource> mHomeRemoteDataSourceProvider, Provider<HomeDataSource> mHomeLocalDataSourceProvider) {
        return new HomeRepository_Factory(mHomeRemoteDataSourceProvider, mHomeLocalDataSourceProvider);
    }

    public static HomeRepository newInstance(HomeDataSource mHomeRemoteDataSource, HomeDataSource mHomeLocalDataSource) {
        return new HomeRepository(mHomeRemoteDataSource, mHomeLocalDataSource);
    }
}
