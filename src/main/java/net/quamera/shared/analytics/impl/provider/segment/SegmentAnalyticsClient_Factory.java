/*
 * Builds SegmentAnalyticsClient objects for Dagger from a Segment Analytics provider and a
 * StrictExceptionLogger provider. Unlike the logger, Analytics is handed over lazily, so the
 * client decides when, or whether, it is created.
 */
package net.quamera.shared.analytics.impl.provider.segment;

import com.segment.analytics.kotlin.core.Analytics;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.exceptions.api.StrictExceptionLogger;

public final class SegmentAnalyticsClient_Factory implements Factory<SegmentAnalyticsClient> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<StrictExceptionLogger> strictExceptionLoggerProvider;

  private SegmentAnalyticsClient_Factory(Provider<Analytics> analyticsProvider,
      Provider<StrictExceptionLogger> strictExceptionLoggerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.strictExceptionLoggerProvider = strictExceptionLoggerProvider;
  }

  @Override
  public SegmentAnalyticsClient get() {
    // DoubleCheck.lazy wraps the provider so that the first Lazy.get call resolves Analytics and
    // later calls return that cached value. Each client gets its own Lazy, while the exception
    // logger is resolved right away.
    return newInstance(DoubleCheck.lazy(analyticsProvider), strictExceptionLoggerProvider.get());
  }

  public static SegmentAnalyticsClient_Factory create(Provider<Analytics> analyticsProvider,
      Provider<StrictExceptionLogger> strictExceptionLoggerProvider) {
    return new SegmentAnalyticsClient_Factory(analyticsProvider, strictExceptionLoggerProvider);
  }

  public static SegmentAnalyticsClient newInstance(Lazy<Analytics> analytics,
      StrictExceptionLogger strictExceptionLogger) {
    return new SegmentAnalyticsClient(analytics, strictExceptionLogger);
  }
}
