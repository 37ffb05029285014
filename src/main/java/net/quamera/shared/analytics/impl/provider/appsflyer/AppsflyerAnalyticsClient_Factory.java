/*
 * Builds AppsflyerAnalyticsClient objects for Dagger from a Context and an AppsFlyerLib, each held
 * as a provider. create only stores the providers. get resolves the Context first, then the
 * library, and passes both to newInstance, which calls the constructor.
 */
package net.quamera.shared.analytics.impl.provider.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppsflyerAnalyticsClient_Factory implements Factory<AppsflyerAnalyticsClient> {
  private final Provider<Context> contextProvider;

  private final Provider<AppsFlyerLib> appsFlyerLibProvider;

  private AppsflyerAnalyticsClient_Factory(Provider<Context> contextProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    this.contextProvider = contextProvider;
    this.appsFlyerLibProvider = appsFlyerLibProvider;
  }

  @Override
  public AppsflyerAnalyticsClient get() {
    // Builds a new client on every call. Whether the Context and the library are shared across
    // clients depends on the providers given to create.
    return newInstance(contextProvider.get(), appsFlyerLibProvider.get());
  }

  public static AppsflyerAnalyticsClient_Factory create(Provider<Context> contextProvider,
      Provider<AppsFlyerLib> appsFlyerLibProvider) {
    return new AppsflyerAnalyticsClient_Factory(contextProvider, appsFlyerLibProvider);
  }

  public static AppsflyerAnalyticsClient newInstance(Context context, AppsFlyerLib appsFlyerLib) {
    return new AppsflyerAnalyticsClient(context, appsFlyerLib);
  }
}
