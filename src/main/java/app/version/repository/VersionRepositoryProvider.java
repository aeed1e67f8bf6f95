/*
 * Supplies a DelegatingVersionRepository by wrapping whatever the injected VersionRepository
 * provider returns.
 */
package app.version.repository;

import javax.inject.Provider;

public final class VersionRepositoryProvider implements Provider<DelegatingVersionRepository> {

    public final Provider<VersionRepository> repositoryProvider;

    public VersionRepositoryProvider(Provider<VersionRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DelegatingVersionRepository get() {
        // Each get call asks the inner provider again and returns a new wrapper. A null repository
        // makes the wrapper constructor throw.
        VersionRepository repository = repositoryProvider.get();
        return new DelegatingVersionRepository(repository);
    }
}
