/*
 * Builds an AppCacheLegacyCustomerDataSource around an AppCache. The create method keeps the
 * AppCache provider, and every get reads it and constructs a new data source through newInstance.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.android.data.cache.AppCache;

public final class AppCacheLegacyCustomerDataSource_Factory implements Factory<AppCacheLegacyCustomerDataSource> {
  private final Provider<AppCache> appCacheProvider;

  private AppCacheLegacyCustomerDataSource_Factory(Provider<AppCache> appCacheProvider) {
    this.appCacheProvider = appCacheProvider;
  }

  @Override
  public AppCacheLegacyCustomerDataSource get() {
    return newInstance(appCacheProvider.get());
  }

  public static AppCacheLegacyCustomerDataSource_Factory create(
      Provider<AppCache> appCacheProvider) {
    return new AppCacheLegacyCustomerDataSource_Factory(appCacheProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold an AppCache; get
   * delegates here, so both paths use the same constructor call.
   */
  public static AppCacheLegacyCustomerDataSource newInstance(AppCache appCache) {
    return new AppCacheLegacyCustomerDataSource(appCache);
  }
}
