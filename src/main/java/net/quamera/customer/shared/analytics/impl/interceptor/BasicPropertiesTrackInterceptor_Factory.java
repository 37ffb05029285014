/*
 * Creates BasicPropertiesTrackInterceptor, whose only dependency is a BasicCacheResolver resolved
 * on each get().
 */
package net.quamera.customer.shared.analytics.impl.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class BasicPropertiesTrackInterceptor_Factory implements Factory<BasicPropertiesTrackInterceptor> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private BasicPropertiesTrackInterceptor_Factory(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public BasicPropertiesTrackInterceptor get() {
    // The resolver is handed over as an instance, not a provider, so the interceptor keeps the
    // resolver it was given when it was built.
    return newInstance(cacheResolverProvider.get());
  }

  public static BasicPropertiesTrackInterceptor_Factory create(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new BasicPropertiesTrackInterceptor_Factory(cacheResolverProvider);
  }

  public static BasicPropertiesTrackInterceptor newInstance(BasicCacheResolver cacheResolver) {
    return new BasicPropertiesTrackInterceptor(cacheResolver);
  }
}
