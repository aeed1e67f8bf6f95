/*
 * Builds a new FallbackRepository on every get() from what both providers return at that moment.
 * Constructor order is primary then fallback, and a null from either provider throws.
 */
package app.home.repository;

import javax.inject.Provider;

public final class FallbackRepositoryProvider implements Provider<FallbackRepository> {
    public final Provider<Repository> primaryProvider;
    public final Provider<Repository> fallbackProvider;

    public FallbackRepositoryProvider(
            Provider<Repository> primaryProvider, Provider<Repository> fallbackProvider) {
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public FallbackRepository get() {
        return new FallbackRepository(primaryProvider.get(), fallbackProvider.get());
    }
}
