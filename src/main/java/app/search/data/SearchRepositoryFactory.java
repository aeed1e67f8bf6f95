package app.search.data;

public final class SearchRepositoryFactory implements p.a.a<SearchRepository> {
    public final p.a.a<SearchRepository> suggestionsProvider;
    public final p.a.a<SearchRepository> historyProvider;

    public SearchRepositoryFactory(p.a.a<SearchRepository> suggestionsProvider, p.a.a<SearchRepository> historyProvider) {
        this.suggestionsProvider = suggestionsProvider;
        this.historyProvider = historyProvider;
    }

    @Override
    public SearchRepository get() {
        return new CompositeSearchRepository(suggestionsProvider.get(), historyProvider.get());
    }
}
