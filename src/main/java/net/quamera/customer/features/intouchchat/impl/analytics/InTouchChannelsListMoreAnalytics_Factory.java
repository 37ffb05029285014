/*
 * Provides InTouchChannelsListMoreAnalytics to Dagger. A provider of InTouchAnalytics is captured
 * by create; each get resolves it and calls newInstance, which constructs the object and offers a
 * direct path when a provider is not at hand.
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
public final class InTouchChannelsListMoreAnalytics_Factory implements Factory<InTouchChannelsListMoreAnalytics> {
  private final Provider<InTouchAnalytics> inTouchAnalyticsProvider;

  private InTouchChannelsListMoreAnalytics_Factory(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    this.inTouchAnalyticsProvider = inTouchAnalyticsProvider;
  }

  @Override
  public InTouchChannelsListMoreAnalytics get() {
    // The provider is queried on every call rather than once, so no instance is held by this
    // factory.
    return newInstance(inTouchAnalyticsProvider.get());
  }

  public static InTouchChannelsListMoreAnalytics_Factory create(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    return new InTouchChannelsListMoreAnalytics_Factory(inTouchAnalyticsProvider);
  }

  public static InTouchChannelsListMoreAnalytics newInstance(InTouchAnalytics inTouchAnalytics) {
    return new InTouchChannelsListMoreAnalytics(inTouchAnalytics);
  }
}
