/*
 * Produces AppCacheLegacyGenderDataSource objects backed by a BasicCacheResolver, which is
 * requested from the held provider at every get() call, so each call yields a new data source. The
 * constructor is private, so create() is the entry point.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class AppCacheLegacyGenderDataSource_Factory implements Factory<AppCacheLegacyGenderDataSource> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private AppCacheLegacyGenderDataSource_Factory(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public AppCacheLegacyGenderDataSource get() {
    return newInstance(cacheResolverProvider.get());
  }

  public static AppCacheLegacyGenderDataSource_Factory create(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new AppCacheLegacyGenderDataSource_Factory(cacheResolverProvider);
  }

  /**
   * Used by get(), and also usable when a resolver is already in hand.
   */
  public static AppCacheLegacyGenderDataSource newInstance(BasicCacheResolver cacheResolver) {
    return new AppCacheLegacyGenderDataSource(cacheResolver);
  }
}
