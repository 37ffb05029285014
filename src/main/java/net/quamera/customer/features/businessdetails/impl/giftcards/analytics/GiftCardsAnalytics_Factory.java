/*
 * Dagger factory for GiftCardsAnalytics, which takes an AnalyticsEngine and a BasicCacheResolver.
 * Both dependencies are held as providers and resolved again on every get() call before they are
 * passed to the constructor.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.shared.analytics.api.AnalyticsEngine;

public final class GiftCardsAnalytics_Factory implements Factory<GiftCardsAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private GiftCardsAnalytics_Factory(Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public GiftCardsAnalytics get() {
    // The engine comes first and the cache resolver second, matching the constructor; each call
    // may yield different instances if the bindings are unscoped.
    return newInstance(analyticsEngineProvider.get(), cacheResolverProvider.get());
  }

  public static GiftCardsAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new GiftCardsAnalytics_Factory(analyticsEngineProvider, cacheResolverProvider);
  }

  /**
   * Builds the analytics object directly from instances the caller already holds, without going
   * through any provider.
   */
  public static GiftCardsAnalytics newInstance(AnalyticsEngine analyticsEngine,
      BasicCacheResolver cacheResolver) {
    return new GiftCardsAnalytics(analyticsEngine, cacheResolver);
  }
}
