/*
 * Builds MapAnalytics objects from an analytics engine provider and a cache resolver provider, the
 * same dependencies ExploreAnalytics takes. create stores the providers. Each get pulls one value
 * from each and passes them to newInstance, which calls the constructor directly.
 */
package net.quamera.customer.features.explore.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.shared.analytics.api.AnalyticsEngine;

public final class MapAnalytics_Factory implements Factory<MapAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private MapAnalytics_Factory(Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public MapAnalytics get() {
    // The engine comes before the cache resolver, as the constructor expects, and nothing is
    // cached between calls.
    return newInstance(analyticsEngineProvider.get(), cacheResolverProvider.get());
  }

  public static MapAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new MapAnalytics_Factory(analyticsEngineProvider, cacheResolverProvider);
  }

  public static MapAnalytics newInstance(AnalyticsEngine analyticsEngine,
      BasicCacheResolver cacheResolver) {
    return new MapAnalytics(analyticsEngine, cacheResolver);
  }
}
