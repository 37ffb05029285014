/*
 * Wraps an AppCache provider and turns each get() call into a new
 * AppCacheLegacyRecentLocationsDataSource, built over whatever AppCache the provider returns at
 * that moment; the private constructor makes create() the single way in.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.android.data.cache.AppCache;

public final class AppCacheLegacyRecentLocationsDataSource_Factory implements Factory<AppCacheLegacyRecentLocationsDataSource> {
  private final Provider<AppCache> appCacheProvider;

  private AppCacheLegacyRecentLocationsDataSource_Factory(Provider<AppCache> appCacheProvider) {
    this.appCacheProvider = appCacheProvider;
  }

  @Override
  public AppCacheLegacyRecentLocationsDataSource get() {
    // The AppCache is looked up per call rather than stored, so any sharing of it is left to the
    // provider.
    return newInstance(appCacheProvider.get());
  }

  public static AppCacheLegacyRecentLocationsDataSource_Factory create(
      Provider<AppCache> appCacheProvider) {
    return new AppCacheLegacyRecentLocationsDataSource_Factory(appCacheProvider);
  }

  public static AppCacheLegacyRecentLocationsDataSource newInstance(AppCache appCache) {
    return new AppCacheLegacyRecentLocationsDataSource(appCache);
  }
}
