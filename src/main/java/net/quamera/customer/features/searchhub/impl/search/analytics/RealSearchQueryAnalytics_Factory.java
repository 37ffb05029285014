/*
 * Builds RealSearchQueryAnalytics for Dagger. The factory keeps one provider for an
 * AnalyticsEngine and one for a BasicCacheResolver. Each get() call resolves both and passes them
 * to the constructor through newInstance. The constructor is private, so create is the only way to
 * obtain the factory.
 */
package net.quamera.customer.features.searchhub.impl.search.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.shared.analytics.api.AnalyticsEngine;

public final class RealSearchQueryAnalytics_Factory implements Factory<RealSearchQueryAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private RealSearchQueryAnalytics_Factory(Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public RealSearchQueryAnalytics get() {
    // Both providers are queried on every call and newInstance always uses new, so each call
    // returns a fresh analytics object; any sharing of the engine or resolver depends on how those
    // providers are bound.
    return newInstance(analyticsEngineProvider.get(), cacheResolverProvider.get());
  }

  public static RealSearchQueryAnalytics_Factory create(Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new RealSearchQueryAnalytics_Factory(analyticsEngineProvider, cacheResolverProvider);
  }

  public static RealSearchQueryAnalytics newInstance(AnalyticsEngine analyticsEngine,
      BasicCacheResolver cacheResolver) {
    return new RealSearchQueryAnalytics(analyticsEngine, cacheResolver);
  }
}
