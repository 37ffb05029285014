/*
 * Supplies AnonymousProfileIdLocalDataSource instances for Dagger, each wrapping the Preferences
 * DataStore that comes from a single provider.
 */
package net.quamera.shared.marketingcloud.impl.data;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnonymousProfileIdLocalDataSource_Factory implements Factory<AnonymousProfileIdLocalDataSource> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private AnonymousProfileIdLocalDataSource_Factory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AnonymousProfileIdLocalDataSource get() {
    // Asks the provider for the DataStore on every call and builds a new data source around it.
    // Whether data sources share one DataStore depends on what the provider returns.
    return newInstance(dataStoreProvider.get());
  }

  public static AnonymousProfileIdLocalDataSource_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new AnonymousProfileIdLocalDataSource_Factory(dataStoreProvider);
  }

  public static AnonymousProfileIdLocalDataSource newInstance(
      DataStore<Preferences> dataStore) {
    return new AnonymousProfileIdLocalDataSource(dataStore);
  }
}
