package net.quamera.customer.features.booksyclub.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.analytics.api.AnalyticsEngine;

/**
 * Dagger factory for RealQuameraClubNewProviderPromotionAnalytics, whose one dependency is an
 * AnalyticsEngine. create() keeps the engine provider, and every get() call resolves an engine and
 * constructs a new promotion analytics object through newInstance.
 */
public final class RealQuameraClubNewProviderPromotionAnalytics_Factory implements Factory<RealQuameraClubNewProviderPromotionAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private RealQuameraClubNewProviderPromotionAnalytics_Factory(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
  }

  @Override
  public RealQuameraClubNewProviderPromotionAnalytics get() {
    // A fresh analytics object is built on each call, and this factory keeps no instance between
    // calls.
    return newInstance(analyticsEngineProvider.get());
  }

  public static RealQuameraClubNewProviderPromotionAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    return new RealQuameraClubNewProviderPromotionAnalytics_Factory(analyticsEngineProvider);
  }

  /**
   * Lets a caller that already holds an engine build the object without going through the
   * provider.
   */
  public static RealQuameraClubNewProviderPromotionAnalytics newInstance(
      AnalyticsEngine analyticsEngine) {
    return new RealQuameraClubNewProviderPromotionAnalytics(analyticsEngine);
  }
}
