/*
 * Supplies RealConsentDataSource objects by pulling an Android Context and an AnalyticsEngine from
 * two providers and passing them to the constructor. Each get() builds a new instance, and
 * create() is the only public way to get the factory, since the constructor is private.
 */
package net.quamera.customer.shared.trackingconsent.impl.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.analytics.api.AnalyticsEngine;

public final class RealConsentDataSource_Factory implements Factory<RealConsentDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsEngine> analyticsEngineProvider;

  private RealConsentDataSource_Factory(Provider<Context> contextProvider,
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    this.contextProvider = contextProvider;
    this.analyticsEngineProvider = analyticsEngineProvider;
  }

  @Override
  public RealConsentDataSource get() {
    // Java evaluates arguments left to right, so the Context is fetched before the analytics
    // engine, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), analyticsEngineProvider.get());
  }

  public static RealConsentDataSource_Factory create(Provider<Context> contextProvider,
      Provider<AnalyticsEngine> analyticsEngineProvider) {
    return new RealConsentDataSource_Factory(contextProvider, analyticsEngineProvider);
  }

  public static RealConsentDataSource newInstance(Context context,
      AnalyticsEngine analyticsEngine) {
    return new RealConsentDataSource(context, analyticsEngine);
  }
}
