/*
 * Builds a new SearchPresenter on every get call. Each time, it asks the injected repository
 * provider for the CompositeSearchRepository to pass in, and caches neither.
 */
package app.search;

import javax.inject.Provider;

import app.search.data.CompositeSearchRepository;

public final class PresenterFactory implements Provider<SearchPresenter> {
  public final Provider<CompositeSearchRepository> repositoryProvider;

  public PresenterFactory(Provider<CompositeSearchRepository> repositoryProvider) {

    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchPresenter get() {
    return new SearchPresenter(repositoryProvider.get());
  }
}
