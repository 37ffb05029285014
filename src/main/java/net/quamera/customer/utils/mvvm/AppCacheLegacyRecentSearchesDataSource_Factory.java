/*
 * Builds a new AppCacheLegacyRecentSearchesDataSource on every get() call from the AppCache its
 * provider returns, and exposes newInstance() for building one straight from an AppCache; the
 * private constructor leaves create() as the way to get the factory.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.android.data.cache.AppCache;

public final class AppCacheLegacyRecentSearchesDataSource_Factory implements Factory<AppCacheLegacyRecentSearchesDataSource> {
  private final Provider<AppCache> appCacheProvider;

  private AppCacheLegacyRecentSearchesDataSource_Factory(Provider<AppCache> appCacheProvider) {
    this.appCacheProvider = appCacheProvider;
  }

  @Override
  public AppCacheLegacyRecentSearchesDataSource get() {
    return newInstance(appCacheProvider.get());
  }

  public static AppCacheLegacyRecentSearchesDataSource_Factory create(
      Provider<AppCache> appCacheProvider) {
    return new AppCacheLegacyRecentSearchesDataSource_Factory(appCacheProvider);
  }

  /**
   * Holds no state, so it may be called any number of times.
   */
  public static AppCacheLegacyRecentSearchesDataSource newInstance(AppCache appCache) {
    return new AppCacheLegacyRecentSearchesDataSource(appCache);
  }
}
