/*
 * Dagger factory for RealQuameraClubActivationAnalytics, whose only dependency is an
 * AnalyticsEngine. create() keeps the engine provider, and each get() call reads an engine from it
 * and builds a new analytics object through newInstance.
 */
package net.quamera.customer.features.booksyclub.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.analytics.api.AnalyticsEngine;

public final class RealQuameraClubActivationAnalytics_Factory implements Factory<RealQuameraClubActivationAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private RealQuameraClubActivationAnalytics_Factory(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
  }

  @Override
  public RealQuameraClubActivationAnalytics get() {
    // No instance is cached here, so each call constructs a separate activation analytics object.
    return newInstance(analyticsEngineProvider.get());
  }

  public static RealQuameraClubActivationAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    return new RealQuameraClubActivationAnalytics_Factory(analyticsEngineProvider);
  }

  /**
   * Builds the object from an engine already in hand, with no provider involved.
   */
  public static RealQuameraClubActivationAnalytics newInstance(AnalyticsEngine analyticsEngine) {
    return new RealQuameraClubActivationAnalytics(analyticsEngine);
  }
}
