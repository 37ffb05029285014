/*
 * Builds RealTargetChallengeProvider for Dagger from a CacheResolver; create() keeps the provider,
 * and each get() resolves it, then constructs the object through newInstance.
 */
package net.quamera.customer.shared.captcha;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.mvvm.base.resolvers.CacheResolver;

public final class RealTargetChallengeProvider_Factory implements Factory<RealTargetChallengeProvider> {
  private final Provider<CacheResolver> cacheResolverProvider;

  private RealTargetChallengeProvider_Factory(Provider<CacheResolver> cacheResolverProvider) {
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public RealTargetChallengeProvider get() {
    // The resolver is looked up per call rather than captured once, so each new object gets the
    // resolver the binding supplies at that moment.
    return newInstance(cacheResolverProvider.get());
  }

  public static RealTargetChallengeProvider_Factory create(
      Provider<CacheResolver> cacheResolverProvider) {
    return new RealTargetChallengeProvider_Factory(cacheResolverProvider);
  }

  public static RealTargetChallengeProvider newInstance(CacheResolver cacheResolver) {
    return new RealTargetChallengeProvider(cacheResolver);
  }
}
