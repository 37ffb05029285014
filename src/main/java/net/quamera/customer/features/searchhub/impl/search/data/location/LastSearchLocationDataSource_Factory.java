/*
 * Builds LastSearchLocationDataSource for Dagger from a BasicCacheResolver. get() resolves the
 * resolver and passes it to newInstance, which calls the constructor. The factory's constructor is
 * private, so it is built through create. The resulting data source is the second dependency that
 * RealSearchRepository_Factory needs.
 */
package net.quamera.customer.features.searchhub.impl.search.data.location;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class LastSearchLocationDataSource_Factory implements Factory<LastSearchLocationDataSource> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private LastSearchLocationDataSource_Factory(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public LastSearchLocationDataSource get() {
    // The resolver is fetched on every call, and each call builds a new data source.
    return newInstance(cacheResolverProvider.get());
  }

  public static LastSearchLocationDataSource_Factory create(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new LastSearchLocationDataSource_Factory(cacheResolverProvider);
  }

  public static LastSearchLocationDataSource newInstance(BasicCacheResolver cacheResolver) {
    return new LastSearchLocationDataSource(cacheResolver);
  }
}
