package net.quamera.customer.features.booksyclub.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.analytics.api.AnalyticsEngine;

/**
 * Dagger factory for RealQuameraClubHowItWorksSheetAnalytics, which needs just an AnalyticsEngine.
 * create() stores the engine provider, and each get() call fetches an engine and hands it to
 * newInstance, producing a separate analytics object on every call.
 */
public final class RealQuameraClubHowItWorksSheetAnalytics_Factory implements Factory<RealQuameraClubHowItWorksSheetAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private RealQuameraClubHowItWorksSheetAnalytics_Factory(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
  }

  @Override
  public RealQuameraClubHowItWorksSheetAnalytics get() {
    // Because the engine provider is read per call, whether engines are shared depends on that
    // provider's binding, not on this factory.
    return newInstance(analyticsEngineProvider.get());
  }

  public static RealQuameraClubHowItWorksSheetAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    return new RealQuameraClubHowItWorksSheetAnalytics_Factory(analyticsEngineProvider);
  }

  public static RealQuameraClubHowItWorksSheetAnalytics newInstance(
      AnalyticsEngine analyticsEngine) {
    return new RealQuameraClubHowItWorksSheetAnalytics(analyticsEngine);
  }
}
