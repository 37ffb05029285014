/*
 * Provides InTouchChannelAnalytics to Dagger from one InTouchAnalytics provider. get resolves the
 * provider and hands the result to newInstance, which calls the constructor; callers holding an
 * InTouchAnalytics can use newInstance directly.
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
public final class InTouchChannelAnalytics_Factory implements Factory<InTouchChannelAnalytics> {
  private final Provider<InTouchAnalytics> inTouchAnalyticsProvider;

  // Private; create is the only way to obtain this factory.
  private InTouchChannelAnalytics_Factory(Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    this.inTouchAnalyticsProvider = inTouchAnalyticsProvider;
  }

  @Override
  public InTouchChannelAnalytics get() {
    return newInstance(inTouchAnalyticsProvider.get());
  }

  public static InTouchChannelAnalytics_Factory create(
      Provider<InTouchAnalytics> inTouchAnalyticsProvider) {
    return new InTouchChannelAnalytics_Factory(inTouchAnalyticsProvider);
  }

  public static InTouchChannelAnalytics newInstance(InTouchAnalytics inTouchAnalytics) {
    return new InTouchChannelAnalytics(inTouchAnalytics);
  }
}
