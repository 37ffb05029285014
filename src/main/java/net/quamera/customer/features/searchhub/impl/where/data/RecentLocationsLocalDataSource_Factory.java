/*
 * Creates RecentLocationsLocalDataSource objects around the DataStore<RecentLocationsDto> whose
 * binding the companion factory builds from a Context and a serializer factory.
 */
package net.quamera.customer.features.searchhub.impl.where.data;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.impl.where.data.model.recent.RecentLocationsDto;

public final class RecentLocationsLocalDataSource_Factory implements Factory<RecentLocationsLocalDataSource> {
  private final Provider<DataStore<RecentLocationsDto>> dataStoreProvider;

  private RecentLocationsLocalDataSource_Factory(
      Provider<DataStore<RecentLocationsDto>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public RecentLocationsLocalDataSource get() {
    // The DataStore is taken from its provider on each get, so whether two data sources share one
    // store depends on how that provider is scoped.
    return newInstance(dataStoreProvider.get());
  }

  public static RecentLocationsLocalDataSource_Factory create(
      Provider<DataStore<RecentLocationsDto>> dataStoreProvider) {
    return new RecentLocationsLocalDataSource_Factory(dataStoreProvider);
  }

  public static RecentLocationsLocalDataSource newInstance(
      DataStore<RecentLocationsDto> dataStore) {
    return new RecentLocationsLocalDataSource(dataStore);
  }
}
