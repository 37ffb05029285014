/*
 * Provides InTouchOnboardingAnalytics to Dagger using one InTouchAnalytics provider. get resolves
 * that provider and constructs a new object through newInstance, which can also be called directly
 * to build the analytics object without providers.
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
public final class InTouchOnboardingAnalytics_Factory implements Factory<InTouchOnboardingAnalytics> {
  private final Provider<InTouchAnalytics> inTouchAnalyticsProvider;

  private InTouchOnboardingAnalytics_Factory(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    this.inTouchAnalyticsProvider = inTouchAnalyticsProvider;
  }

  @Override
  public InTouchOnboardingAnalytics get() {
    // A separate object comes back from each call; this factory stores only the provider.
    return newInstance(inTouchAnalyticsProvider.get());
  }

  public static InTouchOnboardingAnalytics_Factory create(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    return new InTouchOnboardingAnalytics_Factory(inTouchAnalyticsProvider);
  }

  public static InTouchOnboardingAnalytics newInstance(InTouchAnalytics inTouchAnalytics) {
    return new InTouchOnboardingAnalytics(inTouchAnalytics);
  }
}
