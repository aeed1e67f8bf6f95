package app.search;

import javax.inject.Provider;

import app.search.data.SearchRepository;
import app.search.data.suggestions.RemoteSearchRepository;

public final class SearchSuggestionsFactory implements Provider<SearchRepository.SearchSuggestion> {
  public final SearchModule module;

  public SearchSuggestionsFactory(SearchModule module) {

    this.module = module;
  }

  @Override
  public SearchRepository.SearchSuggestion get() {
    // Ignores module and returns a new RemoteSearchRepository on every call.
    return new RemoteSearchRepository();
  }
}
