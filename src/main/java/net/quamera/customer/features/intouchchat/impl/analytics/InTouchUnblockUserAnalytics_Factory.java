/*
 * Provides InTouchUnblockUserAnalytics to Dagger from a single InTouchAnalytics provider. create
 * records the provider, and each get resolves it and constructs a new object through newInstance,
 * which callers can use directly with an existing InTouchAnalytics.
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
public final class InTouchUnblockUserAnalytics_Factory implements Factory<InTouchUnblockUserAnalytics> {
  private final Provider<InTouchAnalytics> inTouchAnalyticsProvider;

  private InTouchUnblockUserAnalytics_Factory(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    this.inTouchAnalyticsProvider = inTouchAnalyticsProvider;
  }

  @Override
  public InTouchUnblockUserAnalytics get() {
    // Resolution happens per call, so each result reflects what the InTouchAnalytics binding
    // returns at that moment.
    return newInstance(inTouchAnalyticsProvider.get());
  }

  public static InTouchUnblockUserAnalytics_Factory create(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    return new InTouchUnblockUserAnalytics_Factory(inTouchAnalyticsProvider);
  }

  public static InTouchUnblockUserAnalytics newInstance(InTouchAnalytics inTouchAnalytics) {
    return new InTouchUnblockUserAnalytics(inTouchAnalytics);
  }
}
