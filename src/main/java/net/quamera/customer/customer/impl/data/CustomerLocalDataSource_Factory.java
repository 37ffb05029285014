/*
 * Builds a CustomerLocalDataSource for the dependency graph and hands it the
 * DataStore<CustomerDto> taken from the one stored provider.
 */
package net.quamera.customer.customer.impl.data;

import androidx.datastore.core.DataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.customer.customer.impl.data.model.CustomerDto;

public final class CustomerLocalDataSource_Factory implements Factory<CustomerLocalDataSource> {
  private final Provider<DataStore<CustomerDto>> dataStoreProvider;

  private CustomerLocalDataSource_Factory(Provider<DataStore<CustomerDto>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public CustomerLocalDataSource get() {
    // The DataStore is fetched from the provider on every get, and each call builds a fresh
    // CustomerLocalDataSource.
    return newInstance(dataStoreProvider.get());
  }

  public static CustomerLocalDataSource_Factory create(
      Provider<DataStore<CustomerDto>> dataStoreProvider) {
    return new CustomerLocalDataSource_Factory(dataStoreProvider);
  }

  /**
   * Static path that takes an already resolved DataStore and skips providers entirely.
   */
  public static CustomerLocalDataSource newInstance(DataStore<CustomerDto> dataStore) {
    return new CustomerLocalDataSource(dataStore);
  }
}
