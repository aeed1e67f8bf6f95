/*
 * Creates a new RemoteSearchRepository on each get call and returns it as the SearchRepository for
 * suggestions.
 */
package app.search;

import javax.inject.Provider;

import app.search.data.SearchRepository;
import app.search.data.suggestions.RemoteSearchRepository;

public final class SearchSuggestionsFactory implements Provider<SearchRepository> {
  public final SearchModule module;

  public SearchSuggestionsFactory(SearchModule module) {

    this.module = module;
  }

  @Override
  public SearchRepository get() {
    return new RemoteSearchRepository();
  }
}
