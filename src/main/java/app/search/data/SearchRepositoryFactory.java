/*
 * Provider that builds a fresh CompositeSearchRepository on each get, pulling one suggestions
 * repository and one history repository from the two injected providers.
 */
package app.search.data;

public final class SearchRepositoryFactory implements javax.inject.Provider<CompositeSearchRepository> {
    public final javax.inject.Provider<SearchRepository> suggestionsProvider;
    public final javax.inject.Provider<SearchRepository> historyProvider;

    public SearchRepositoryFactory(javax.inject.Provider<SearchRepository> suggestionsProvider, javax.inject.Provider<SearchRepository> historyProvider) {
        this.suggestionsProvider = suggestionsProvider;
        this.historyProvider = historyProvider;
    }

    @Override
    public CompositeSearchRepository get() {
        // Argument order matters: suggestions first, then history, matching the composite
        // constructor; a null from either provider throws there.
        return new CompositeSearchRepository(suggestionsProvider.get(), historyProvider.get());
    }
}
