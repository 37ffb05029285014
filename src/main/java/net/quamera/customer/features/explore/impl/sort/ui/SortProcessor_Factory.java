/*
 * Creates SortProcessor with its single SortAnalytics dependency, which is resolved from the
 * provider each time get() runs.
 */
package net.quamera.customer.features.explore.impl.sort.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.explore.impl.sort.analytics.SortAnalytics;

public final class SortProcessor_Factory implements Factory<SortProcessor> {
  private final Provider<SortAnalytics> analyticsProvider;

  private SortProcessor_Factory(Provider<SortAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SortProcessor get() {
    // Resolving SortAnalytics also requires the sort entry data object, because
    // SortAnalytics_Factory takes it.
    return newInstance(analyticsProvider.get());
  }

  public static SortProcessor_Factory create(Provider<SortAnalytics> analyticsProvider) {
    return new SortProcessor_Factory(analyticsProvider);
  }

  public static SortProcessor newInstance(SortAnalytics analytics) {
    return new SortProcessor(analytics);
  }
}
