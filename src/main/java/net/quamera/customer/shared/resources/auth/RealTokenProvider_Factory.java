/*
 * Creates a new RealTokenProvider on each get() call, asking the held BasicCacheResolver provider
 * for its argument; the private constructor leaves create() as the only way to build the factory.
 */
package net.quamera.customer.shared.resources.auth;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class RealTokenProvider_Factory implements Factory<RealTokenProvider> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private RealTokenProvider_Factory(Provider<BasicCacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public RealTokenProvider get() {
    return newInstance(cacheResolverProvider.get());
  }

  public static RealTokenProvider_Factory create(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new RealTokenProvider_Factory(cacheResolverProvider);
  }

  /**
   * Direct construction path that skips providers; get() delegates here.
   */
  public static RealTokenProvider newInstance(BasicCacheResolver cacheResolver) {
    return new RealTokenProvider(cacheResolver);
  }
}
