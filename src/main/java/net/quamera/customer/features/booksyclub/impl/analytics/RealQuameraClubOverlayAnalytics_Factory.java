package net.quamera.customer.features.booksyclub.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.analytics.api.AnalyticsEngine;

/**
 * Dagger factory for RealQuameraClubOverlayAnalytics, built from a single AnalyticsEngine.
 * create() stores the engine provider, and each get() call pulls an engine and constructs a new
 * overlay analytics object through newInstance.
 */
public final class RealQuameraClubOverlayAnalytics_Factory implements Factory<RealQuameraClubOverlayAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private RealQuameraClubOverlayAnalytics_Factory(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
  }

  @Override
  public RealQuameraClubOverlayAnalytics get() {
    // The provider is consulted on every call, so the engine's binding determines whether overlay
    // analytics objects share one engine.
    return newInstance(analyticsEngineProvider.get());
  }

  public static RealQuameraClubOverlayAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    return new RealQuameraClubOverlayAnalytics_Factory(analyticsEngineProvider);
  }

  public static RealQuameraClubOverlayAnalytics newInstance(AnalyticsEngine analyticsEngine) {
    return new RealQuameraClubOverlayAnalytics(analyticsEngine);
  }
}
