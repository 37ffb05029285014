/*
 * Provides InTouchChannelsBlockedAnalytics to Dagger from its single InTouchAnalytics dependency.
 * The stored provider is resolved on every get call, and the result goes to newInstance, which
 * constructs the object and can also be invoked directly with a ready InTouchAnalytics.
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
public final class InTouchChannelsBlockedAnalytics_Factory implements Factory<InTouchChannelsBlockedAnalytics> {
  private final Provider<InTouchAnalytics> inTouchAnalyticsProvider;

  private InTouchChannelsBlockedAnalytics_Factory(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    this.inTouchAnalyticsProvider = inTouchAnalyticsProvider;
  }

  @Override
  public InTouchChannelsBlockedAnalytics get() {
    // Returns a new instance each time; any sharing depends on the caller or the binding around
    // it.
    return newInstance(inTouchAnalyticsProvider.get());
  }

  public static InTouchChannelsBlockedAnalytics_Factory create(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    return new InTouchChannelsBlockedAnalytics_Factory(inTouchAnalyticsProvider);
  }

  public static InTouchChannelsBlockedAnalytics newInstance(InTouchAnalytics inTouchAnalytics) {
    return new InTouchChannelsBlockedAnalytics(inTouchAnalytics);
  }
}
