/*
 * Supplies UserEmailTrackInterceptor instances that depend on a BasicCacheResolver. get resolves
 * the resolver provider each time and hands the result to newInstance; whether the resolver itself
 * is shared depends on how that provider is bound, not on this factory.
 */
package net.quamera.customer.shared.analytics.impl.interceptor.firebase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;

public final class UserEmailTrackInterceptor_Factory implements Factory<UserEmailTrackInterceptor> {
  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private UserEmailTrackInterceptor_Factory(Provider<BasicCacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public UserEmailTrackInterceptor get() {
    return newInstance(cacheResolverProvider.get());
  }

  /**
   * Static entry point, since the constructor is private.
   */
  public static UserEmailTrackInterceptor_Factory create(
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new UserEmailTrackInterceptor_Factory(cacheResolverProvider);
  }

  public static UserEmailTrackInterceptor newInstance(BasicCacheResolver cacheResolver) {
    return new UserEmailTrackInterceptor(cacheResolver);
  }
}
