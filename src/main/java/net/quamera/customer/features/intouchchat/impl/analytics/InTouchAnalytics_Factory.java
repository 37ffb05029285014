/*
 * Supplies InTouchAnalytics to Dagger. On each get call it resolves an AnalyticsEngine from a
 * provider and passes it to the constructor. The other chat analytics factories in this package
 * each take InTouchAnalytics as their only dependency.
 */
package net.quamera.customer.features.intouchchat.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.analytics.api.AnalyticsEngine;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InTouchAnalytics_Factory implements Factory<InTouchAnalytics> {
  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private InTouchAnalytics_Factory(Provider<AnalyticsEngine> analyticsEngineProvider) {
    this.analyticsEngineProvider = analyticsEngineProvider;
  }

  @Override
  public InTouchAnalytics get() {
    // Constructs a new object per call.
    return newInstance(analyticsEngineProvider.get());
  }

  public static InTouchAnalytics_Factory create(
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    return new InTouchAnalytics_Factory(analyticsEngineProvider);
  }

  public static InTouchAnalytics newInstance(AnalyticsEngine analyticsEngine) {
    return new InTouchAnalytics(analyticsEngine);
  }
}
