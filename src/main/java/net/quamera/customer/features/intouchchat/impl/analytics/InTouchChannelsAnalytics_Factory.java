/*
 * Provides InTouchChannelsAnalytics to Dagger. create stores an InTouchAnalytics provider, and get
 * resolves it and passes the result to newInstance, which simply calls the constructor and can be
 * used without any provider.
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
public final class InTouchChannelsAnalytics_Factory implements Factory<InTouchChannelsAnalytics> {
  private final Provider<InTouchAnalytics> inTouchAnalyticsProvider;

  private InTouchChannelsAnalytics_Factory(Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    this.inTouchAnalyticsProvider = inTouchAnalyticsProvider;
  }

  @Override
  public InTouchChannelsAnalytics get() {
    // Each call resolves the provider anew and returns a new object.
    return newInstance(inTouchAnalyticsProvider.get());
  }

  public static InTouchChannelsAnalytics_Factory create(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    return new InTouchChannelsAnalytics_Factory(inTouchAnalyticsProvider);
  }

  public static InTouchChannelsAnalytics newInstance(InTouchAnalytics inTouchAnalytics) {
    return new InTouchChannelsAnalytics(inTouchAnalytics);
  }
}
