/*
 * Exposes the Analytics client returned by SegmentModule.provideSegmentAnalytics as an injectable
 * factory. It has no dependencies, so create returns one lazily created shared factory, and every
 * get call invokes the module method again, rejecting a null result with an exception.
 */
package net.quamera.customer.shared.analytics.impl.provider.segment;

import com.segment.analytics.kotlin.core.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SegmentModule_ProvideSegmentAnalyticsFactory implements Factory<Analytics> {
  @Override
  public Analytics get() {
    return provideSegmentAnalytics();
  }

  public static SegmentModule_ProvideSegmentAnalyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Analytics provideSegmentAnalytics() {
    return Preconditions.checkNotNullFromProvides(SegmentModule.INSTANCE.provideSegmentAnalytics());
  }

  private static final class InstanceHolder {
    static final SegmentModule_ProvideSegmentAnalyticsFactory INSTANCE = new SegmentModule_ProvideSegmentAnalyticsFactory();
  }
}
