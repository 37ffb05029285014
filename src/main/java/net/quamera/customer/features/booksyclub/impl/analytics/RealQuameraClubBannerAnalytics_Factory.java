package net.quamera.customer.features.booksyclub.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.analytics.api.AnalyticsEngine;

/**
 * Dagger factory for RealQuameraClubBannerAnalytics, built from a single AnalyticsEngine. create()
 * stores the engine provider, and each get() call reads an engine and constructs a fresh banner
 * analytics object through newInstance.
 */
public final class RealQuameraClubBannerAnalytics_Factory implements Factory<RealQuameraClubBannerAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private RealQuameraClubBannerAnalytics_Factory(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
  }

  @Override
  public RealQuameraClubBannerAnalytics get() {
    // The engine comes from the provider on every call, so its binding decides whether banner
    // analytics objects share one engine.
    return newInstance(analyticsEngineProvider.get());
  }

  public static RealQuameraClubBannerAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    return new RealQuameraClubBannerAnalytics_Factory(analyticsEngineProvider);
  }

  public static RealQuameraClubBannerAnalytics newInstance(AnalyticsEngine analyticsEngine) {
    return new RealQuameraClubBannerAnalytics(analyticsEngine);
  }
}
