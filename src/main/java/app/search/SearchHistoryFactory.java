/*
 * Creates a new LocalSearchRepository each time get is called and returns it as the
 * SearchRepository for search history.
 */
package app.search;

import javax.inject.Provider;

import app.search.data.SearchRepository;
import app.search.data.history.LocalSearchRepository;

public final class SearchHistoryFactory implements Provider<SearchRepository> {
  public final SearchModule module;

  public SearchHistoryFactory(SearchModule module) {

    this.module = module;
  }

  @Override
  public SearchRepository get() {
    return new LocalSearchRepository();
  }
}
