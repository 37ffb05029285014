/*
 * Builds RealRecentSearchesRepository for Dagger from four dependencies: a local data source, a
 * legacy data source, a CoroutineScope and an AsyncWriteQueue. The factory holds one provider per
 * dependency. get() resolves all four and hands them, in constructor order, to newInstance, which
 * calls the constructor. The constructor is private, so instances of the factory come only from
 * create.
 */
package net.quamera.customer.features.searchhub.impl.search.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import net.quamera.shared.coroutines.write.AsyncWriteQueue;

public final class RealRecentSearchesRepository_Factory implements Factory<RealRecentSearchesRepository> {
  private final Provider<RecentSearchesLocalDataSource> localDataSourceProvider;

  private final Provider<LegacyRecentSearchesDataSource> legacyDataSourceProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<AsyncWriteQueue> asyncWriteQueueProvider;

  private RealRecentSearchesRepository_Factory(
      Provider<RecentSearchesLocalDataSource> localDataSourceProvider,
      Provider<LegacyRecentSearchesDataSource> legacyDataSourceProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<AsyncWriteQueue> asyncWriteQueueProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.legacyDataSourceProvider = legacyDataSourceProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.asyncWriteQueueProvider = asyncWriteQueueProvider;
  }

  @Override
  public RealRecentSearchesRepository get() {
    // The providers are queried in the fixed order local, legacy, scope, queue, and each call
    // builds a new repository. Whether the scope, queue or data sources are shared between
    // repositories depends only on how their providers are bound.
    return newInstance(localDataSourceProvider.get(), legacyDataSourceProvider.get(), externalScopeProvider.get(), asyncWriteQueueProvider.get());
  }

  public static RealRecentSearchesRepository_Factory create(
      Provider<RecentSearchesLocalDataSource> localDataSourceProvider,
      Provider<LegacyRecentSearchesDataSource> legacyDataSourceProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<AsyncWriteQueue> asyncWriteQueueProvider) {
    return new RealRecentSearchesRepository_Factory(localDataSourceProvider, legacyDataSourceProvider, externalScopeProvider, asyncWriteQueueProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the repository directly, without
   * going through providers.
   */
  public static RealRecentSearchesRepository newInstance(
      RecentSearchesLocalDataSource localDataSource,
      LegacyRecentSearchesDataSource legacyDataSource, CoroutineScope externalScope,
      AsyncWriteQueue asyncWriteQueue) {
    return new RealRecentSearchesRepository(localDataSource, legacyDataSource, externalScope, asyncWriteQueue);
  }
}
