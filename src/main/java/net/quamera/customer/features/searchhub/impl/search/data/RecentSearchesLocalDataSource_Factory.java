/*
 * Builds RecentSearchesLocalDataSource for Dagger by wrapping a DataStore of RecentSearchesDto.
 * get() pulls the DataStore from its provider and passes it to newInstance, which calls the
 * constructor. The factory's constructor is private, so it is obtained through create.
 */
package net.quamera.customer.features.searchhub.impl.search.data;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.features.searchhub.impl.search.data.model.recent.RecentSearchesDto;

public final class RecentSearchesLocalDataSource_Factory implements Factory<RecentSearchesLocalDataSource> {
  private final Provider<DataStore<RecentSearchesDto>> dataStoreProvider;

  private RecentSearchesLocalDataSource_Factory(
      Provider<DataStore<RecentSearchesDto>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public RecentSearchesLocalDataSource get() {
    // The DataStore is fetched from the provider on each call, and a fresh data source object is
    // made each time around it.
    return newInstance(dataStoreProvider.get());
  }

  public static RecentSearchesLocalDataSource_Factory create(
      Provider<DataStore<RecentSearchesDto>> dataStoreProvider) {
    return new RecentSearchesLocalDataSource_Factory(dataStoreProvider);
  }

  public static RecentSearchesLocalDataSource newInstance(
      DataStore<RecentSearchesDto> dataStore) {
    return new RecentSearchesLocalDataSource(dataStore);
  }
}
