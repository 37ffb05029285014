/*
 * Supplies SearchService to Dagger. get() resolves a Retrofit instance and passes it to
 * provideSearchService, which forwards to SearchDataModule.Companion.provideSearchService and
 * checks that the result is not null. The resulting service is the type
 * SearchRemoteDataSource_Factory takes.
 */
package net.quamera.customer.features.searchhub.impl.search.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class SearchDataModule_Companion_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final Provider<Retrofit> retrofitProvider;

  private SearchDataModule_Companion_ProvideSearchServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchService get() {
    return provideSearchService(retrofitProvider.get());
  }

  public static SearchDataModule_Companion_ProvideSearchServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new SearchDataModule_Companion_ProvideSearchServiceFactory(retrofitProvider);
  }

  public static SearchService provideSearchService(Retrofit retrofit) {
    // A null service from the module method raises a NullPointerException here rather than
    // reaching the remote data source.
    return Preconditions.checkNotNullFromProvides(SearchDataModule.Companion.provideSearchService(retrofit));
  }
}
