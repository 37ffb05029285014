/*
 * Builds PackagesAnalytics objects from an AnalyticsEngine and a BasicCacheResolver held as
 * providers. On each get call the factory asks both providers for a value and passes the two to
 * newInstance, so every call makes a new PackagesAnalytics. Whether the engine and resolver are
 * shared between results depends only on how those providers are bound.
 */
package net.quamera.customer.features.businessdetails.impl.packages.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.shared.analytics.api.AnalyticsEngine;

public final class PackagesAnalytics_Factory implements Factory<PackagesAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private PackagesAnalytics_Factory(Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public PackagesAnalytics get() {
    // Providers are read in the constructor's order: the engine first, then the resolver.
    return newInstance(analyticsEngineProvider.get(), cacheResolverProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory. The providers are
   * stored as given, with no null checks.
   */
  public static PackagesAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new PackagesAnalytics_Factory(analyticsEngineProvider, cacheResolverProvider);
  }

  public static PackagesAnalytics newInstance(AnalyticsEngine analyticsEngine,
      BasicCacheResolver cacheResolver) {
    return new PackagesAnalytics(analyticsEngine, cacheResolver);
  }
}
