/*
 * Builds an AppCacheLegacySessionDataSource around an AppCache. The create method keeps the
 * AppCache provider, and every get reads it and constructs a new data source through newInstance.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.android.data.cache.AppCache;

public final class AppCacheLegacySessionDataSource_Factory implements Factory<AppCacheLegacySessionDataSource> {
  private final Provider<AppCache> appCacheProvider;

  private AppCacheLegacySessionDataSource_Factory(Provider<AppCache> appCacheProvider) {
    this.appCacheProvider = appCacheProvider;
  }

  @Override
  public AppCacheLegacySessionDataSource get() {
    return newInstance(appCacheProvider.get());
  }

  public static AppCacheLegacySessionDataSource_Factory create(
      Provider<AppCache> appCacheProvider) {
    return new AppCacheLegacySessionDataSource_Factory(appCacheProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold an AppCache; get
   * delegates here, so both paths share one constructor call.
   */
  public static AppCacheLegacySessionDataSource newInstance(AppCache appCache) {
    return new AppCacheLegacySessionDataSource(appCache);
  }
}
