/*
 * Builds BusinessShopAnalytics for Dagger from an AnalyticsEngine provider and a
 * BasicCacheResolver provider. create stores the providers without resolving them. get asks each
 * provider once, engine first, and passes both results to newInstance, which calls the
 * constructor. Callers that already hold both dependencies can call newInstance directly and skip
 * the providers.
 */
package net.quamera.customer.features.businessdetails.impl.shop.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.shared.analytics.api.AnalyticsEngine;

public final class BusinessShopAnalytics_Factory implements Factory<BusinessShopAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private BusinessShopAnalytics_Factory(Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public BusinessShopAnalytics get() {
    // A new analytics object is built on each call. Sharing one instance requires a scoped binding
    // around this factory.
    return newInstance(analyticsEngineProvider.get(), cacheResolverProvider.get());
  }

  public static BusinessShopAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new BusinessShopAnalytics_Factory(analyticsEngineProvider, cacheResolverProvider);
  }

  public static BusinessShopAnalytics newInstance(AnalyticsEngine analyticsEngine,
      BasicCacheResolver cacheResolver) {
    return new BusinessShopAnalytics(analyticsEngine, cacheResolver);
  }
}
