/*
 * Creates BusinessReviewsAnalytics objects from an AnalyticsEngine and a BasicCacheResolver held
 * as providers. It follows the same path as PackagesAnalytics_Factory. create stores both
 * providers, get fetches one value from each and passes them to newInstance, and newInstance calls
 * the constructor directly.
 */
package net.quamera.customer.features.businessdetails.impl.reviews.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.logic.resolvers.BasicCacheResolver;
import net.quamera.shared.analytics.api.AnalyticsEngine;

public final class BusinessReviewsAnalytics_Factory implements Factory<BusinessReviewsAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private final Provider<BasicCacheResolver> cacheResolverProvider;

  private BusinessReviewsAnalytics_Factory(Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
    this.cacheResolverProvider = cacheResolverProvider;
  }

  @Override
  public BusinessReviewsAnalytics get() {
    // Both providers are asked on each call, so every result is a new BusinessReviewsAnalytics.
    // Sharing of the engine or resolver depends on their bindings.
    return newInstance(analyticsEngineProvider.get(), cacheResolverProvider.get());
  }

  /**
   * The private constructor leaves this as the only entry point. The providers are stored as
   * given, including null.
   */
  public static BusinessReviewsAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider,
      Provider<BasicCacheResolver> cacheResolverProvider) {
    return new BusinessReviewsAnalytics_Factory(analyticsEngineProvider, cacheResolverProvider);
  }

  public static BusinessReviewsAnalytics newInstance(AnalyticsEngine analyticsEngine,
      BasicCacheResolver cacheResolver) {
    return new BusinessReviewsAnalytics(analyticsEngine, cacheResolver);
  }
}
