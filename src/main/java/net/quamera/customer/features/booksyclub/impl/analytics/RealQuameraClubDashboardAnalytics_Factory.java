package net.quamera.customer.features.booksyclub.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.analytics.api.AnalyticsEngine;

/**
 * Dagger factory for RealQuameraClubDashboardAnalytics, which depends only on an AnalyticsEngine.
 * create() keeps the engine provider, and each get() call resolves an engine and passes it to
 * newInstance to build a new dashboard analytics object.
 */
public final class RealQuameraClubDashboardAnalytics_Factory implements Factory<RealQuameraClubDashboardAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private RealQuameraClubDashboardAnalytics_Factory(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
  }

  @Override
  public RealQuameraClubDashboardAnalytics get() {
    // No caching happens at this level, so any scoping of dashboard analytics comes from how this
    // factory is bound.
    return newInstance(analyticsEngineProvider.get());
  }

  public static RealQuameraClubDashboardAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    return new RealQuameraClubDashboardAnalytics_Factory(analyticsEngineProvider);
  }

  public static RealQuameraClubDashboardAnalytics newInstance(AnalyticsEngine analyticsEngine) {
    return new RealQuameraClubDashboardAnalytics(analyticsEngine);
  }
}
