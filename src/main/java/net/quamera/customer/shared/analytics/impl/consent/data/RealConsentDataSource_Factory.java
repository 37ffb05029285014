/*
 * Creates RealConsentDataSource for Dagger from an Android Context and an AnalyticsEngine. Both
 * are resolved from their providers on each get() and passed to the constructor through
 * newInstance.
 */
package net.quamera.customer.shared.analytics.impl.consent.data;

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
    // Context is passed first to match the constructor's parameter order. Each call yields a new
    // data source unless the binding is scoped.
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
