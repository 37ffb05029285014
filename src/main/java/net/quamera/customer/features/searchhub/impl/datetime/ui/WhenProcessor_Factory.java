/*
 * Builds WhenProcessor for Dagger from a WhenAnalytics provider; each get obtains analytics and
 * then calls the one-argument constructor.
 */
package net.quamera.customer.features.searchhub.impl.datetime.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.impl.datetime.analytics.WhenAnalytics;

public final class WhenProcessor_Factory implements Factory<WhenProcessor> {
  private final Provider<WhenAnalytics> analyticsProvider;

  private WhenProcessor_Factory(Provider<WhenAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WhenProcessor get() {
    return newInstance(analyticsProvider.get());
  }

  public static WhenProcessor_Factory create(Provider<WhenAnalytics> analyticsProvider) {
    return new WhenProcessor_Factory(analyticsProvider);
  }

  /**
   * Static path for callers that already hold a WhenAnalytics.
   */
  public static WhenProcessor newInstance(WhenAnalytics analytics) {
    return new WhenProcessor(analytics);
  }
}
