/*
 * Builds BusinessesPager objects, each of which receives a SearchRepository. create wraps the
 * repository provider. get asks that provider for a repository on every call and passes it to
 * newInstance, which calls the constructor directly.
 */
package net.quamera.customer.features.explore.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.api.search.domain.SearchRepository;

public final class BusinessesPager_Factory implements Factory<BusinessesPager> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private BusinessesPager_Factory(Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public BusinessesPager get() {
    // A new pager is built on each call, even if the repository provider returns a shared
    // instance.
    return newInstance(searchRepositoryProvider.get());
  }

  public static BusinessesPager_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new BusinessesPager_Factory(searchRepositoryProvider);
  }

  public static BusinessesPager newInstance(SearchRepository searchRepository) {
    return new BusinessesPager(searchRepository);
  }
}
