/*
 * Creates an AppCacheLegacyConfigDataSource around an AppCache taken from the held provider,
 * building a new object on each get(); create() is the only way to obtain the factory.
 */
package net.quamera.customer.utils.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.basic.android.data.cache.AppCache;

public final class AppCacheLegacyConfigDataSource_Factory implements Factory<AppCacheLegacyConfigDataSource> {
  private final Provider<AppCache> appCacheProvider;

  private AppCacheLegacyConfigDataSource_Factory(Provider<AppCache> appCacheProvider) {
    this.appCacheProvider = appCacheProvider;
  }

  @Override
  public AppCacheLegacyConfigDataSource get() {
    return newInstance(appCacheProvider.get());
  }

  public static AppCacheLegacyConfigDataSource_Factory create(Provider<AppCache> appCacheProvider) {
    return new AppCacheLegacyConfigDataSource_Factory(appCacheProvider);
  }

  /**
   * Constructs directly from an existing AppCache, without any provider lookup.
   */
  public static AppCacheLegacyConfigDataSource newInstance(AppCache appCache) {
    return new AppCacheLegacyConfigDataSource(appCache);
  }
}
