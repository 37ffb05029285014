/*
 * Builds AboutPreferencesDataSource objects around a SharedPreferences obtained from a provider.
 * create only stores the provider, so nothing is resolved until get runs. get then asks the
 * provider for a SharedPreferences and passes it to newInstance, which calls the constructor.
 */
package net.quamera.customer.features.about.impl.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AboutPreferencesDataSource_Factory implements Factory<AboutPreferencesDataSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private AboutPreferencesDataSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AboutPreferencesDataSource get() {
    // Each call asks the provider again, so any sharing of the instance comes from the provider,
    // not this factory.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AboutPreferencesDataSource_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AboutPreferencesDataSource_Factory(sharedPreferencesProvider);
  }

  public static AboutPreferencesDataSource newInstance(SharedPreferences sharedPreferences) {
    return new AboutPreferencesDataSource(sharedPreferences);
  }
}
