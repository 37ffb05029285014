/*
 * Builds a RealAnalyticsResolver from an AnalyticsHelper and a CacheResolver through Dagger's
 * Factory interface. The static create method only stores the two providers. Each get call reads
 * one value from each provider and hands both to newInstance, which calls the constructor
 * directly.
 */
package net.quamera.customer.utils.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.android.utils.analytics.AnalyticsHelper;
import net.quamera.customer.mvvm.base.resolvers.CacheResolver;

public final class RealAnalyticsResolver_Factory implements Factory<RealAnalyticsResolver> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<CacheResolver> cacheResolverProvider;

  private RealAnalyticsResolver_Factory(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CacheResolver> cacheResolverProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public RealAnalyticsResolver get() {
    // Both providers are read on every call, in constructor order, so each call returns a new
    // resolver built from whatever the providers supply at that moment.
    return newInstance(analyticsHelperProvider.get(), cacheResolverProvider.get());
  }

  public static RealAnalyticsResolver_Factory create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CacheResolver> cacheResolverProvider) {
    return new RealAnalyticsResolver_Factory(analyticsHelperProvider, cacheResolverProvider);
  }

  public static RealAnalyticsResolver newInstance(AnalyticsHelper analyticsHelper,
      CacheResolver cacheResolver) {
    return new RealAnalyticsResolver(analyticsHelper, cacheResolver);
  }
}
