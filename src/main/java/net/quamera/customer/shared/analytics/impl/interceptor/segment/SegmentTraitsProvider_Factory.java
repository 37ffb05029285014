/*
 * Supplies SegmentTraitsProvider instances built from a BasicCacheResolver; this is the type the
 * two inject-traits interceptor factories in this package take as their dependency. get resolves
 * the cache resolver on each call and constructs a new traits provider.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.segment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class SegmentTraitsProvider_Factory implements Factory<SegmentTraitsProvider> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private SegmentTraitsProvider_Factory(Provider<BasicCacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public SegmentTraitsProvider get() {
    return newInstance(cacheResolverProvider.get());
  }

  public static SegmentTraitsProvider_Factory create(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new SegmentTraitsProvider_Factory(cacheResolverProvider);
  }

  public static SegmentTraitsProvider newInstance(BasicCacheResolver cacheResolver) {
    return new SegmentTraitsProvider(cacheResolver);
  }
}
