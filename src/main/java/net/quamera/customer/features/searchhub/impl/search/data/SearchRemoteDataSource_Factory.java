/*
 * Builds SearchRemoteDataSource for Dagger around a SearchService. get() resolves the service and
 * calls the constructor via newInstance. The factory itself is built through create, because its
 * constructor is private.
 */
package net.quamera.customer.features.searchhub.impl.search.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchRemoteDataSource_Factory implements Factory<SearchRemoteDataSource> {
  private final Provider<SearchService> serviceProvider;

  private SearchRemoteDataSource_Factory(Provider<SearchService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public SearchRemoteDataSource get() {
    // Each call yields a new data source that shares whatever SearchService the provider returns.
    return newInstance(serviceProvider.get());
  }

  public static SearchRemoteDataSource_Factory create(Provider<SearchService> serviceProvider) {
    return new SearchRemoteDataSource_Factory(serviceProvider);
  }

  public static SearchRemoteDataSource newInstance(SearchService service) {
    return new SearchRemoteDataSource(service);
  }
}
