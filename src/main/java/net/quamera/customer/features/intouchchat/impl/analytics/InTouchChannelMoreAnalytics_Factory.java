/*
 * Provides InTouchChannelMoreAnalytics to Dagger. The factory keeps a provider of
 * InTouchAnalytics, and every get call resolves it and constructs a new
 * InTouchChannelMoreAnalytics through newInstance, which skips providers when called directly.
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
public final class InTouchChannelMoreAnalytics_Factory implements Factory<InTouchChannelMoreAnalytics> {
  private final Provider<InTouchAnalytics> inTouchAnalyticsProvider;

  private InTouchChannelMoreAnalytics_Factory(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    this.inTouchAnalyticsProvider = inTouchAnalyticsProvider;
  }

  @Override
  public InTouchChannelMoreAnalytics get() {
    // No caching happens here; repeated calls return distinct objects.
    return newInstance(inTouchAnalyticsProvider.get());
  }

  public static InTouchChannelMoreAnalytics_Factory create(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    return new InTouchChannelMoreAnalytics_Factory(inTouchAnalyticsProvider);
  }

  public static InTouchChannelMoreAnalytics newInstance(InTouchAnalytics inTouchAnalytics) {
    return new InTouchChannelMoreAnalytics(inTouchAnalytics);
  }
}
