/*
 * Supplies SharedPreferencesTokenProvider instances backed by a SharedPreferences object. create
 * stores the preferences provider; each get call resolves it and constructs a new token provider,
 * so separate instances share state only if that provider returns the same SharedPreferences.
 */
package net.quamera.customer.shared.resources.auth;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedPreferencesTokenProvider_Factory implements Factory<SharedPreferencesTokenProvider> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private SharedPreferencesTokenProvider_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferencesTokenProvider get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static SharedPreferencesTokenProvider_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPreferencesTokenProvider_Factory(sharedPreferencesProvider);
  }

  /**
   * Builds a token provider from preferences the caller already holds.
   */
  public static SharedPreferencesTokenProvider newInstance(SharedPreferences sharedPreferences) {
    return new SharedPreferencesTokenProvider(sharedPreferences);
  }
}
