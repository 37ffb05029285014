/*
 * Builds ExploreAnalytics objects from an analytics engine provider and a cache resolver provider.
 * create stores both providers. Every get pulls one value from each and hands them to newInstance,
 * which calls the constructor directly and can also be used with values the caller already holds.
 */
package net.quamera.customer.features.explore.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.shared.analytics.api.AnalyticsEngine;

public final class ExploreAnalytics_Factory implements Factory<ExploreAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private ExploreAnalytics_Factory(Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public ExploreAnalytics get() {
    // The engine is fetched before the cache resolver, matching the constructor's parameter order,
    // and neither value is kept between calls.
    return newInstance(analyticsEngineProvider.get(), cacheResolverProvider.get());
  }

  public static ExploreAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new ExploreAnalytics_Factory(analyticsEngineProvider, cacheResolverProvider);
  }

  public static ExploreAnalytics newInstance(AnalyticsEngine analyticsEngine,
      BasicCacheResolver cacheResolver) {
    return new ExploreAnalytics(analyticsEngine, cacheResolver);
  }
}
