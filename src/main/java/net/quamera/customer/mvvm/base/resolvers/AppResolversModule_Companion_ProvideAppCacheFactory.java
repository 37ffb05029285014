/*
 * Dagger factory that supplies an AppCache. On each get() it takes the SharedBuildConfig and the
 * SharedPreferences from their providers and passes them to
 * AppResolversModule.Companion.provideAppCache. create() wraps the two providers, and the static
 * provideAppCache serves callers that already hold both values.
 * Preconditions.checkNotNullFromProvides turns a null result into a NullPointerException, so a
 * successful call returns a non-null cache.
 */
package net.quamera.customer.mvvm.base.resolvers;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.quamera.customer.basic.android.data.cache.AppCache;
import net.quamera.shared.resources.config.SharedBuildConfig;

public final class AppResolversModule_Companion_ProvideAppCacheFactory implements Factory<AppCache> {
  private final Provider<SharedBuildConfig> sharedBuildConfigProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private AppResolversModule_Companion_ProvideAppCacheFactory(
      Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedBuildConfigProvider = sharedBuildConfigProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppCache get() {
    return provideAppCache(sharedBuildConfigProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppResolversModule_Companion_ProvideAppCacheFactory create(
      Provider<SharedBuildConfig> sharedBuildConfigProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppResolversModule_Companion_ProvideAppCacheFactory(sharedBuildConfigProvider, sharedPreferencesProvider);
  }

  public static AppCache provideAppCache(SharedBuildConfig sharedBuildConfig,
      SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(AppResolversModule.Companion.provideAppCache(sharedBuildConfig, preferences));
  }
}
