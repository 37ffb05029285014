/*
 * Supplies InTouchBlockUserAnalytics to Dagger by wrapping a single InTouchAnalytics dependency.
 * create stores its provider, and each get resolves it and builds a new object through
 * newInstance, which can also be called directly.
 */
package net.quamera.customer.features.intouchchat.impl.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InTouchBlockUserAnalytics_Factory implements Factory<InTouchBlockUserAnalytics> {
  private final Provider<InTouchAnalytics> inTouchAnalyticsProvider;

  private InTouchBlockUserAnalytics_Factory(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    this.inTouchAnalyticsProvider = inTouchAnalyticsProvider;
  }

  @Override
  public InTouchBlockUserAnalytics get() {
    // The provider is resolved per call, so each result wraps whatever InTouchAnalytics the
    // binding yields at that moment.
    return newInstance(inTouchAnalyticsProvider.get());
  }

  public static InTouchBlockUserAnalytics_Factory create(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    return new InTouchBlockUserAnalytics_Factory(inTouchAnalyticsProvider);
  }

  public static InTouchBlockUserAnalytics newInstance(InTouchAnalytics inTouchAnalytics) {
    return new InTouchBlockUserAnalytics(inTouchAnalytics);
  }
}
