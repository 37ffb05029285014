/*
 * Dagger factory that builds RealInTouchRepository from eight injected dependencies: a coroutine
 * scope and IO dispatcher, feature flags, remote and local data sources, a stream engine, an async
 * write queue and a cache resolver. create() stores the providers once. Each get() resolves all of
 * them and hands the values to newInstance(). The graph can also call newInstance() directly when
 * it already holds the instances.
 */
package net.quamera.customer.features.intouchchat.impl.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.customer.features.intouchchat.impl.stream.StreamEngine;
import net.quamera.shared.coroutines.write.AsyncWriteQueue;
import net.quamera.shared.featuremanagement.api.featureflag.FeatureFlags;

public final class RealInTouchRepository_Factory implements Factory<RealInTouchRepository> {
  /**
   * Providers are held rather than values, so nothing is resolved until get() runs; each field
   * feeds one constructor argument.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<InTouchRemoteDataSource> remoteDataSourceProvider;

  private final Provider<InTouchLocalDataSource> localDataSourceProvider;

  private final Provider<StreamEngine> streamEngineProvider;

  private final Provider<AsyncWriteQueue> asyncWriteQueueProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  /**
   * Private, so instances come only through create().
   */
  private RealInTouchRepository_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<InTouchRemoteDataSource> remoteDataSourceProvider,
      Provider<InTouchLocalDataSource> localDataSourceProvider,
      Provider<StreamEngine> streamEngineProvider, Provider<AsyncWriteQueue> asyncWriteQueueProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.streamEngineProvider = streamEngineProvider;
    this.asyncWriteQueueProvider = asyncWriteQueueProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public RealInTouchRepository get() {
    // Every call asks each provider again and constructs a new repository. Whether the providers
    // return shared or fresh objects is up to them. Arguments are passed by position, so their
    // order must match the RealInTouchRepository constructor.
    return newInstance(externalScopeProvider.get(), ioDispatcherProvider.get(), featureFlagsProvider.get(), remoteDataSourceProvider.get(), localDataSourceProvider.get(), streamEngineProvider.get(), asyncWriteQueueProvider.get(), cacheResolverProvider.get());
  }

  public static RealInTouchRepository_Factory create(
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<InTouchRemoteDataSource> remoteDataSourceProvider,
      Provider<InTouchLocalDataSource> localDataSourceProvider,
      Provider<StreamEngine> streamEngineProvider, Provider<AsyncWriteQueue> asyncWriteQueueProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new RealInTouchRepository_Factory(externalScopeProvider, ioDispatcherProvider, featureFlagsProvider, remoteDataSourceProvider, localDataSourceProvider, streamEngineProvider, asyncWriteQueueProvider, cacheResolverProvider);
  }

  /**
   * Constructs the repository without any providers, for callers that already hold every
   * dependency.
   */
  public static RealInTouchRepository newInstance(CoroutineScope externalScope,
      CoroutineDispatcher ioDispatcher, FeatureFlags featureFlags,
      InTouchRemoteDataSource remoteDataSource, InTouchLocalDataSource localDataSource,
      StreamEngine streamEngine, AsyncWriteQueue asyncWriteQueue,
      BasicCacheResolver cacheResolver) {
    return new RealInTouchRepository(externalScope, ioDispatcher, featureFlags, remoteDataSource, localDataSource, streamEngine, asyncWriteQueue, cacheResolver);
  }
}
