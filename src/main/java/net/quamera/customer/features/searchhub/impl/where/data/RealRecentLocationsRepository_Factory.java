/*
 * Assembles RealRecentLocationsRepository from four dependencies: the DataStore-based local
 * source, a legacy source, an external coroutine scope and an async write queue. create stores one
 * provider per dependency, and get resolves them all and passes them to newInstance in the
 * constructor's order. newInstance can be called directly when the values are already in hand.
 */
package net.quamera.customer.features.searchhub.impl.where.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import net.quamera.shared.coroutines.write.AsyncWriteQueue;

public final class RealRecentLocationsRepository_Factory implements Factory<RealRecentLocationsRepository> {
  private final Provider<RecentLocationsLocalDataSource> localDataSourceProvider;

  private final Provider<LegacyRecentLocationsDataSource> legacyDataSourceProvider;

  /**
   * The scope comes from outside the repository and is typed only as CoroutineScope, so this
   * factory sets no bound on its lifetime.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<AsyncWriteQueue> asyncWriteQueueProvider;

  private RealRecentLocationsRepository_Factory(
      Provider<RecentLocationsLocalDataSource> localDataSourceProvider,
      Provider<LegacyRecentLocationsDataSource> legacyDataSourceProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<AsyncWriteQueue> asyncWriteQueueProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.legacyDataSourceProvider = legacyDataSourceProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.asyncWriteQueueProvider = asyncWriteQueueProvider;
  }

  @Override
  public RealRecentLocationsRepository get() {
    // Providers are resolved in constructor order on every get, so each call builds a new
    // repository from whatever instances the four providers hand out.
    return newInstance(localDataSourceProvider.get(), legacyDataSourceProvider.get(), externalScopeProvider.get(), asyncWriteQueueProvider.get());
  }

  public static RealRecentLocationsRepository_Factory create(
      Provider<RecentLocationsLocalDataSource> localDataSourceProvider,
      Provider<LegacyRecentLocationsDataSource> legacyDataSourceProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<AsyncWriteQueue> asyncWriteQueueProvider) {
    return new RealRecentLocationsRepository_Factory(localDataSourceProvider, legacyDataSourceProvider, externalScopeProvider, asyncWriteQueueProvider);
  }

  public static RealRecentLocationsRepository newInstance(
      RecentLocationsLocalDataSource localDataSource,
      LegacyRecentLocationsDataSource legacyDataSource, CoroutineScope externalScope,
      AsyncWriteQueue asyncWriteQueue) {
    return new RealRecentLocationsRepository(localDataSource, legacyDataSource, externalScope, asyncWriteQueue);
  }
}
